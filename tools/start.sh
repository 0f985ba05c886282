#!/usr/bin/env bash
# Starts the app under Robolectric against the stand-in server and prints the screens reached.
# Usage: bash tools/start.sh [USER PASSWORD]   (default: the first member of stubs/server-data.json)
set -euo pipefail
cd "$(dirname "$0")/.."
args=()
[ $# -ge 2 ] && args=("-Dstart.user=$1" "-Dstart.password=$2")
mvn -B -q test -Dtest=StartApp -Denforcer.skip=true -Dsurefire.failIfNoSpecifiedTests=false "${args[@]}" \
  | grep -E '^(Screen|  Tile|Login refused)' || true
