// Stands in for FirebaseApp (renamed): the default app with its options and database component.
package l7;

import java.util.HashMap;
import java.util.Map;

public class d {
    private static d defaultApp;

    public final h c;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private d(h options) {
        c = options;
        components.put(k8.f_2.class, new k8.f_2(this));
    }

    public static synchronized d d() {
        if (defaultApp == null) {
            defaultApp = new d(new h("https://myapp-default-rtdb.firebaseio.com", "myapp"));
        }
        return defaultApp;
    }

    public void b() {
    }

    public <T> T c(Class<T> type) {
        return type.cast(components.get(type));
    }
}
