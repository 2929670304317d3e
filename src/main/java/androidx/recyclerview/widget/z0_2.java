package androidx.recyclerview.widget;

import com.google.firebase.inject.Provider;

/** Provider of the one instance it is built with: the startup component's context. */
public final class z0_2 implements Provider<Object> {
    public final Object a;

    public z0_2(Object instance) {
        this.a = instance;
    }

    @Override
    public Object get() {
        return a;
    }
}
