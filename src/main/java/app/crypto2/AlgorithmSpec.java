package app.crypto2;

/**
 * Pairs a cipher factory with a mode number; mode stays writable after construction.
 */
public final class AlgorithmSpec {

    public final ProviderCipherFactory factory;
    public int mode;

    public AlgorithmSpec(ProviderCipherFactory factory, int mode) {
        this.mode = mode;
        this.factory = factory;
    }

    // Any mode other than 1 or 2 is stored as 0; the last argument is not used.
    public AlgorithmSpec(ProviderCipherFactory factory, int mode, int ignored) {
        this(factory, mode == 1 ? 1 : (mode == 2 ? 2 : 0));
    }
}
