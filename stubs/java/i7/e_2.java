// Stand-in for the DI runtime's view-model component marker interface.
package i7;

public interface e_2 {
}
