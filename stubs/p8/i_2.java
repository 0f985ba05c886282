// Stands in for Firebase's EventRegistration (renamed): a is zombied, b the zombie listener,
// c whether the user added it.
package p8;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class i_2 {
    public final AtomicBoolean a = new AtomicBoolean();
    public t0_2 b;
    public boolean c;
}
