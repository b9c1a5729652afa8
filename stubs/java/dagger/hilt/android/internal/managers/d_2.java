// Stand-in for the DI runtime's application component manager: builds the component once.
package dagger.hilt.android.internal.managers;

public final class d_2 implements n7.b_2 {
    private final e_2 supplier;
    private final Object lock = new Object();
    private volatile Object component;

    public d_2(e_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object b() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
