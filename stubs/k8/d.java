// Stands in for Firebase's DatabaseReference (renamed): a is the repo, b the path, c the params.
package k8;

import p8.k_2;
import p8.u_2;
import t8.j_2;

public class d {
    public final u_2 a;
    public final k_2 b;
    public final j_2 c;

    public d(u_2 repo, k_2 path) {
        a = repo;
        b = path;
        c = j_2.f;
    }
}
