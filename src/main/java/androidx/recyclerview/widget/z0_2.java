package androidx.recyclerview.widget;

/** Provider of the one instance it is built with: the startup component's context. */
public final class z0_2 {
    public final Object a;

    public z0_2(Object instance) {
        this.a = instance;
    }

    public Object get() {
        return a;
    }
}
