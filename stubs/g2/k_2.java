// Stands in for the app's renamed Volley singleton holding the app's one RequestQueue.
package g2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class k_2 {
    private static k_2 instance;
    private final Context appContext;
    private final RequestQueue queue;

    private k_2(Context appContext) {
        this.appContext = appContext;
        queue = Volley.newRequestQueue(appContext);
    }

    public static synchronized k_2 a(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            if (instance != null) {
                instance.queue.stop();
            }
            instance = new k_2(appContext);
        }
        return instance;
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
