// Stands in for Play's Task (renamed), already complete: f runs the success listener at once.
package r6;

import java.util.function.Consumer;

public class t_2 {
    private final Object result;

    public t_2(Object result) {
        this.result = result;
    }

    public t_2 f(Consumer<Object> listener) {
        listener.accept(result);
        return this;
    }
}
