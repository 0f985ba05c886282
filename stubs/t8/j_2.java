// Stands in for Firebase's QueryParams (renamed): f is the default, which loads all data.
package t8;

public final class j_2 {
    public static final j_2 f = new j_2();

    private j_2() {
    }
}
