/*
 * When the class is first initialized, it registers the cipher wrapper, and also a key manager
 * unless CryptoFlags.restricted is set. VERSION is the constant 0.
 */
package app.crypto;

import flags.CryptoFlags;

import java.security.GeneralSecurityException;

import keys.KeyRegistry;

import managers.ConnectionHolder;

import proto.ConfigMessage;

public abstract class TinkConfig {

    public static final int VERSION;

    static {
        VERSION = 0;
        new ConnectionHolder(9);
        int configNameField = ConfigMessage.CONFIG_NAME_FIELD_NUMBER;
        try {
            KeyRegistry.registerWrapper(HybridDecryptWrapper.INSTANCE);
            if (!CryptoFlags.restricted.get()) {
                KeyRegistry.registerKeyManager(new ConnectionHolder(9), true);
            }
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
