// Stand-in for the DI runtime's generated-component marker interface.
package n7;

public interface a_2 {
}
