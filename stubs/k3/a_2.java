// Stands in for the app's renamed RecyclerView item-click listener (single taps on a row).
package k3;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a_2 implements RecyclerView.OnItemTouchListener {

    public interface b_2 {
        void onItemClick(View view, int position);
    }

    private final b_2 listener;
    private final GestureDetector gestureDetector;

    public a_2(Context context, b_2 listener) {
        this.listener = listener;
        GestureDetector.SimpleOnGestureListener tapListener =
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                };
        gestureDetector = new GestureDetector(context, tapListener);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
