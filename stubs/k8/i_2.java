// Stands in for the Query's renamed task that adds an event registration to the reference's repo.
package k8;

public class i_2 implements Runnable {
    private final d reference;
    private final p8.i_2 registration;

    public i_2(d reference, p8.i_2 registration) {
        this.reference = reference;
        this.registration = registration;
    }

    @Override
    public void run() {
        reference.a.b.add(registration);
    }
}
