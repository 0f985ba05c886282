// Stands in for the Query's renamed wrapper around a ValueEventListener; it passes events on.
package k8;

public class g_2 implements k_2 {
    private final k_2 listener;

    public g_2(d query, k_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(a_2 snapshot) {
        listener.onDataChange(snapshot);
    }

    @Override
    public void onCancelled(b_2 error) {
        listener.onCancelled(error);
    }
}
