// Stands in for Firebase's Repo (renamed): it reaches no server; b holds the registered listeners.
package p8;

import java.util.ArrayList;
import java.util.List;

public class u_2 {
    public final v_2 a;
    public final List<i_2> b = new ArrayList<>();

    public u_2(v_2 repoInfo) {
        a = repoInfo;
    }

    public void h(Runnable task) {
        task.run();
    }
}
