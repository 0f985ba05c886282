// Stands in for Firebase's ValueEventListener (renamed).
package k8;

public interface k_2 {
    void onDataChange(a_2 snapshot);

    void onCancelled(b_2 error);
}
