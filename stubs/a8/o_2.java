// Stands in for the renamed ViewBindings helper used by the generated *Binding classes.
package a8;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class o_2 {
    private o_2() {
    }

    public static View p(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
