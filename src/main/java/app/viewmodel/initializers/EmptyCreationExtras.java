package app.viewmodel.initializers;

/**
 * Holds no values.
 */
public final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

    @Override
    public Object get(ExtrasKey key) {
        return null;
    }
}
