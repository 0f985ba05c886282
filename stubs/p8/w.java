// Stands in for Firebase's RepoManager (renamed).
package p8;

public final class w {
    private w() {
    }

    public static u_2 a(l7.d app, v_2 repoInfo) {
        return new u_2(repoInfo);
    }
}
