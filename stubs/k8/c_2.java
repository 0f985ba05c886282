// Stands in for Firebase's DatabaseException (renamed).
package k8;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
