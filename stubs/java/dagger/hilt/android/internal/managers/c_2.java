// Stand-in for the DI runtime's activity-retained lifecycle module: a new retained lifecycle.
package dagger.hilt.android.internal.managers;

public final class c_2 {
    private c_2() {
    }

    public static h7.a_2 a() {
        return new h7.a_2() {
        };
    }
}
