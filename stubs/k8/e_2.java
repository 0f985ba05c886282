// Stands in for FirebaseDatabase (renamed): a is the repo info, b the app, c the repo once created.
package k8;

import p8.u_2;
import p8.v_2;

public class e_2 {
    public final v_2 a;
    public final l7.d b;
    public u_2 c;

    public e_2(v_2 repoInfo, l7.d app) {
        a = repoInfo;
        b = app;
    }
}
