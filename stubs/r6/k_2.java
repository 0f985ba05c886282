// Stands in for the Play app-update library's renamed component: v provides the update manager.
package r6;

import h5.a4_2;

public class k_2 {
    public final s6.c_2 v;

    public k_2(a4_2 contextModule) {
        v = new s6.c_2(new b_2());
    }
}
