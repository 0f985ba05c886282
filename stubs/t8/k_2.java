// Stands in for Firebase's QuerySpec (renamed): a is the path.
package t8;

public class k_2 {
    public final p8.k_2 a;
    private final j_2 params;

    public k_2(p8.k_2 path, j_2 params) {
        a = path;
        this.params = params;
    }

    public static k_2 a(p8.k_2 path) {
        return new k_2(path, j_2.f);
    }

    public boolean b() {
        return params == j_2.f;
    }
}
