// Stands in for the Play app-update library's renamed component holder: p is the shared component.
package r6;

public final class c_2 {
    public static k_2 p;

    private c_2() {
    }
}
