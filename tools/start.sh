#!/usr/bin/env bash
# Starts the app under Robolectric against the stand-in server and prints the screens reached.
# Usage: bash tools/start.sh [USER PASSWORD]   (default: the first member of stubs/server-data.json)
set -uo pipefail
cd "$(dirname "$0")/.."
args=()
[ $# -ge 2 ] && args=("-Dstart.user=$1" "-Dstart.password=$2")
log=$(mktemp)
trap 'rm -f "$log"' EXIT
mvn -B -q test -Dtest=StartApp -Denforcer.skip=true -Dsurefire.failIfNoSpecifiedTests=false "${args[@]}" >"$log" 2>&1
status=$?
grep -E '^(Screen|  Tile|Login refused)' "$log"
if [ "$status" -ne 0 ]; then
  grep -vE '^\s+at |^\[Robolectric\] WARN' "$log" | tail -30 >&2
fi
exit "$status"
