// Stand-in for the DI runtime's activity-retained lifecycle.
package h7;

public interface a_2 {
}
