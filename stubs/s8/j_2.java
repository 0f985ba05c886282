// Stands in for Firebase's Validation (renamed): a validates a path string.
package s8;

import java.util.regex.Pattern;

public final class j_2 {
    private static final Pattern INVALID = Pattern.compile("[\\[\\].#$]");

    private j_2() {
    }

    public static void a(String path) {
        if (INVALID.matcher(path).find()) {
            throw new k8.c_2("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
