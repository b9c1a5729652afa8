// Stand-in for the DI runtime's activity component marker interface.
package i7;

public interface a_2 {
}
