/*
 * Adapts a group of AeadCipher primitives into a single AeadCipher by wrapping the group in
 * KeysetCipherWrapper.
 */
package app.crypto;

import keys.AeadCipher;
import keys.PrimitiveAdapter;

import app.layer.PrimitiveGroup;

import java.util.logging.Logger;

public final class HybridDecryptWrapper implements PrimitiveAdapter {

    /**
     * Shared logger that KeysetCipherWrapper uses to record prefixed keys that fail to decrypt.
     */
    public static final Logger logger = Logger.getLogger(HybridDecryptWrapper.class.getName());

    public static final HybridDecryptWrapper INSTANCE = new HybridDecryptWrapper();

    @Override
    public final Class getInputPrimitiveClass() {
        return AeadCipher.class;
    }

    @Override
    public final Class getPrimitiveClass() {
        return AeadCipher.class;
    }

    @Override
    public final Object wrap(PrimitiveGroup primitives) {
        return new KeysetCipherWrapper(primitives);
    }
}
