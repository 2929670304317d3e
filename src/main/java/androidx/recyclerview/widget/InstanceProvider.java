package androidx.recyclerview.widget;

import com.google.firebase.inject.Provider;

/** Provider of the one instance it is built with: the startup component's context. */
public final class InstanceProvider implements Provider<Object> {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
