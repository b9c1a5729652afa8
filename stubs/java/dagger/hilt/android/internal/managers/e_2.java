// Stand-in for the DI runtime's component supplier.
package dagger.hilt.android.internal.managers;

public interface e_2 {
    Object get();
}
