/*
 * Presents a keyset of AeadCipher entries as one cipher. Encryption uses the primary entry and
 * prepends its identifier. Decryption splits off a 5-byte prefix and tries each entry registered
 * under it, then tries the entries with no prefix on the whole input. Both monitor fields are set
 * once, at construction.
 */
package app.crypto;

import keys.AeadCipher;
import keys.OutputPrefixes;
import keys.PrimitiveEntry;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import monitoring.BitUtils;
import monitoring.MonitorRegistry;
import monitoring.MonitoringProvider;

import metrics.MonitorClient;

import app.keyset.KeyAnnotations;
import app.layer.PrimitiveGroup;

import helpers.AppUtils;

public final class KeysetCipherWrapper implements AeadCipher {

    public final PrimitiveGroup primitives;
    public final MonitorClient encryptMonitor;
    public final MonitorClient decryptMonitor;

    public KeysetCipherWrapper(PrimitiveGroup primitives) {
        this.primitives = primitives;
        // Both branches assign BitUtils.DEFAULT_CLIENT to both monitors; a non-empty annotation
        // list only adds the registry lookup and the toKeysetInfo call.
        boolean isEmpty = ((KeyAnnotations) primitives.annotations).entries.isEmpty();
        MonitorClient monitor = BitUtils.DEFAULT_CLIENT;
        if (!isEmpty) {
            MonitoringProvider registry = (MonitoringProvider) MonitorRegistry.GLOBAL.current.get();
            MonitoringProvider resolved = registry != null ? registry : MonitorRegistry.DEFAULT;
            BitUtils.toKeysetInfo(primitives);
            resolved.getClass();
            this.encryptMonitor = monitor;
            this.decryptMonitor = monitor;
        } else {
            this.encryptMonitor = monitor;
            this.decryptMonitor = monitor;
        }
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        MonitorClient encryptMonitor = this.encryptMonitor;
        PrimitiveGroup set = this.primitives;
        // The result is the primary identifier followed by the primary cipher's output. For
        // example, a 5-byte identifier and a 40-byte inner ciphertext give 45 bytes. Failures are
        // rethrown unchanged.
        try {
            // Output is the primary key's prefix followed by its ciphertext.
            byte[] result = AppUtils.concat(new byte[][] {((PrimitiveEntry) set.primary).identifier == null ? null : Arrays.copyOf(((PrimitiveEntry) set.primary).identifier, ((PrimitiveEntry) set.primary).identifier.length), ((AeadCipher) ((PrimitiveEntry) set.primary).primitive).encrypt(plaintext, associatedData)});
            int keyId = ((PrimitiveEntry) set.primary).keyId;
            int length = plaintext.length;
            encryptMonitor.getClass();
            return result;
        } catch (GeneralSecurityException e1) {
            encryptMonitor.getClass();
            throw e1;
        }
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Example: a 30-byte input splits into bytes 0 to 4 as the prefix and 25 bytes for the
        // matching ciphers. An input of 5 bytes or fewer skips this step.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] remaining = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            Iterator iterator = ((List) this.primitives.getPrimitives(prefix)).iterator();
            // Matching entries are tried in list order and the first success is returned; each
            // failure is logged and the next entry is tried.
            while (iterator.hasNext()) {
                try {
                    byte[] decrypted = ((AeadCipher) ((PrimitiveEntry) iterator.next()).primitive).decrypt(remaining, associatedData);
                    int length = remaining.length;
                    this.decryptMonitor.getClass();
                    return decrypted;
                } catch (GeneralSecurityException e1) {
                    HybridDecryptWrapper.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e1);
                }
            }
        }
        // Fall back to keys without an output prefix.
        Iterator iterator2 = ((List) this.primitives.getPrimitives(OutputPrefixes.EMPTY)).iterator();
        // Even after a prefixed key matched and failed, the whole input, prefix included, is tried
        // here against each unprefixed key; these failures are not logged.
        while (iterator2.hasNext()) {
            try {
                byte[] decrypted2 = ((AeadCipher) ((PrimitiveEntry) iterator2.next()).primitive).decrypt(ciphertext, associatedData);
                this.decryptMonitor.getClass();
                return decrypted2;
            } catch (GeneralSecurityException e2) {
            }
        }
        // Reached only when no entry in either list decrypted the input.
        this.decryptMonitor.getClass();
        throw new GeneralSecurityException("decryption failed");
    }
}
