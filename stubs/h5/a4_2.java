// Stands in for the Play app-update library's renamed context module.
package h5;

import android.content.Context;

public class a4_2 {
    private final Context context;

    public a4_2(Context context) {
        this.context = context;
    }
}
