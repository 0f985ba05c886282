// Stands in for Firebase's Path (renamed): s is the root, k appends a child path.
package p8;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths here compare by identity, unlike Firebase's Path, which defines equals by its segments.
 */
public class k_2 {
    public static final k_2 s = new k_2("");

    private final List<String> segments;

    public k_2(String path) {
        segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    private k_2(List<String> segments) {
        this.segments = segments;
    }

    public k_2 k(k_2 child) {
        List<String> joined = new ArrayList<>(segments);
        joined.addAll(child.segments);
        return new k_2(joined);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
