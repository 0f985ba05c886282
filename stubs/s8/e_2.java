// Stands in for Firebase's ParsedUrl (renamed): a is the repo info, b the path in the URL.
package s8;

import p8.k_2;
import p8.v_2;

public class e_2 {
    public final v_2 a;
    public final k_2 b;

    public e_2(v_2 repoInfo, k_2 path) {
        a = repoInfo;
        b = path;
    }
}
