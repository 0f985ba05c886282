// Stands in for Firebase's DataSnapshot (renamed): a.p is the node holding the value.
package k8;

public class a_2 {
    public final Indexed a;

    public a_2(Object value) {
        a = new Indexed(new Node(value));
    }

    public static final class Indexed {
        public final Node p;

        Indexed(Node node) {
            p = node;
        }
    }

    public static final class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
