// Stands in for Volley's renamed Response: b_2 is Response.Listener, a_2 is Response.ErrorListener.
package f2;

import com.android.volley.Response;

public final class n_2 {
    private n_2() {
    }

    public interface b_2<T> extends Response.Listener<T> {
    }

    public interface a_2 extends Response.ErrorListener {
    }
}
