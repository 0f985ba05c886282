// Stands in for Firebase's RepoInfo (renamed): a is the database host.
package p8;

public class v_2 {
    public final String a;

    public v_2(String host) {
        a = host;
    }

    @Override
    public String toString() {
        return a;
    }
}
