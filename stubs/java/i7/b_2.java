// Stand-in for the DI runtime's activity-retained component marker interface.
package i7;

public interface b_2 {
}
