// Stands in for Firebase's Utilities (renamed): d parses a database URL, c is hardAssert.
package s8;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import p8.k_2;
import p8.v_2;

public final class i_2 {
    private i_2() {
    }

    public static e_2 d(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new k8.c_2("Invalid Firebase Database url specified: " + url);
        }
        if (uri.getHost() == null) {
            throw new k8.c_2("Invalid Firebase Database url specified: " + url);
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        // Any port is dropped here, unlike Firebase's parser, which appends it to the host.
        return new e_2(new v_2(uri.getHost().toLowerCase(Locale.ROOT)), new k_2(path));
    }

    public static void c(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
