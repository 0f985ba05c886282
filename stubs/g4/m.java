// Stands in for Play services' Preconditions (renamed): i is checkNotNull.
package g4;

public final class m {
    private m() {
    }

    public static <T> T i(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
