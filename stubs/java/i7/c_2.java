// Stand-in for the DI runtime's fragment component marker interface.
package i7;

public interface c_2 {
}
