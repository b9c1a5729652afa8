// Stand-in for the DI runtime's Provider.
package f8;

public interface a_2<T> {
    T get();
}
