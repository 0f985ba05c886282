// Stands in for FirebaseOptions (renamed): c is the database URL, g the project id.
package l7;

public class h {
    public final String c;
    public final String g;

    public h(String databaseUrl, String projectId) {
        c = databaseUrl;
        g = projectId;
    }
}
