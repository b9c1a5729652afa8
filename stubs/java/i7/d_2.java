// Stand-in for the DI runtime's service component marker interface.
package i7;

public interface d_2 {
}
