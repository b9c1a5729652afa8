// Stand-in for the DI runtime's preconditions; hands on to dagger.internal.Preconditions.
package o7;

import dagger.internal.Preconditions;

public final class c_2 {
    private c_2() {
    }

    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> void a(T requirement, Class<T> type) {
        Preconditions.checkBuilderRequirement(requirement, type);
    }
}
