// Stand-in for the DI runtime's component holder: gives the holder's component.
package n7;

public interface b_2 {
    Object b();
}
