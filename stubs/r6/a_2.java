// Stands in for Play's AppUpdateInfo (renamed): a is the update availability (1 none, 2 available).
package r6;

public class a_2 {
    public final int a;

    public a_2(int availability) {
        a = availability;
    }
}
