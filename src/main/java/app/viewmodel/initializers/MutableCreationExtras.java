package app.viewmodel.initializers;

import h9.s_2;

public final class MutableCreationExtras extends CreationExtras {

    /**
     * The int is ignored; this starts from EmptyCreationExtras.INSTANCE.
     */
    public MutableCreationExtras(int unused) {
        this(EmptyCreationExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        s_2.Q(initialExtras, "initialExtras");
        // Starts out holding every entry of initialExtras.
        extras.putAll(initialExtras.extras);
    }

    @Override
    public final Object get(ExtrasKey key) {
        return extras.get(key);
    }
}
