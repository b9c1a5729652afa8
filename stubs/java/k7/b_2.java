// Stand-in for the DI runtime's activity-retained component builder.
package k7;

public interface b_2 {
    i7.b_2 build();
}
