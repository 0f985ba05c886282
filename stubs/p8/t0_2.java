// Stands in for Firebase's ZombieEventManager (renamed): b is the instance, a its registrations.
package p8;

import java.util.HashMap;
import java.util.List;

public class t0_2 {
    public static final t0_2 b = new t0_2();

    public final HashMap<i_2, List<i_2>> a = new HashMap<>();
}
