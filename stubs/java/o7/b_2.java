// Stand-in for the DI runtime's memoized sentinel: the "not built yet" placeholder, also the lock.
package o7;

public final class b_2 {
}
