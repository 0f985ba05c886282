// Stands in for Firebase's ValueEventRegistration (renamed): f is the query spec.
package p8;

public class q0_2 extends i_2 {
    private final u_2 repo;
    private final k8.k_2 listener;
    public final t8.k_2 f;

    public q0_2(u_2 repo, k8.k_2 listener, t8.k_2 spec) {
        this.repo = repo;
        this.listener = listener;
        f = spec;
    }

    public q0_2 a(t8.k_2 spec) {
        return new q0_2(repo, listener, spec);
    }
}
