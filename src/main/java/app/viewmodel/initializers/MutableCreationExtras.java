/*
 * A CreationExtras whose entries start as a copy of another extras' entries; the int constructor
 * starts from the empty instance, ignoring its argument.
 */
package app.viewmodel.initializers;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(int unused) {
        this(EmptyCreationExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        extras.putAll(initialExtras.extras);
    }

    @Override
    public final Object get(ExtrasKey key) {
        return extras.get(key);
    }
}
