// Stands in for a renamed helper that sets a view's background drawable from a resource.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class p_2 {
    private p_2() {
    }

    public static void f(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
