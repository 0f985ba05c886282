// Stands in for Play's AppUpdateManager (renamed): it reaches no store and reports availability 1
// (no update) unless a test sets another.
package r6;

public class b_2 {
    private static volatile int availability = 1;

    public static void setAvailabilityForTest(int value) {
        availability = value;
    }

    public t_2 a() {
        return new t_2(new a_2(availability));
    }
}
