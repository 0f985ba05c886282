// Stands in for the Play app-update library's renamed provider: a returns the provided object.
package s6;

public class c_2 {
    private final Object instance;

    public c_2(Object instance) {
        this.instance = instance;
    }

    public Object a() {
        return instance;
    }
}
