// Stands in for a renamed helper that sets a view's background colour from a resource.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    public static void i(Context context, int colorRes, View view) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }
}
