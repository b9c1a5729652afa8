// Stand-in for the DI runtime's double check: the reentrancy check of a memoized provider.
package o7;

public final class a_2 {
    private a_2() {
    }

    /** Returns built; fails when current is already set to something else. */
    public static Object a(Object current, Object built) {
        if (!(current instanceof b_2) && current != built) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + current + " & " + built);
        }
        return built;
    }
}
