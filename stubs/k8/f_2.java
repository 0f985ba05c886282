// Stands in for Firebase's FirebaseDatabaseComponent (renamed): one database per repo host.
package k8;

import java.util.HashMap;
import java.util.Map;

import p8.v_2;

public class f_2 {
    private final l7.d app;
    private final Map<String, e_2> instances = new HashMap<>();

    public f_2(l7.d app) {
        this.app = app;
    }

    public synchronized e_2 a(v_2 repoInfo) {
        e_2 instance = instances.get(repoInfo.a);
        if (instance == null) {
            instance = new e_2(repoInfo, app);
            instances.put(repoInfo.a, instance);
        }
        return instance;
    }
}
