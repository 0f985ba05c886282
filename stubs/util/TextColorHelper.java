// Stands in for a renamed helper that sets a TextView's text colour from a colour resource.
package util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class TextColorHelper {
    private TextColorHelper() {
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
