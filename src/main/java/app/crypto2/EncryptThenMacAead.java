/*
 * Encrypts with a counter-mode stream cipher under a fresh random IV and authenticates the result
 * with a MAC, producing IV, ciphertext and tag in one array. The MAC input is the AAD, then IV
 * plus ciphertext, then the AAD length in bits as an 8-byte big-endian number. Decryption checks
 * the tag before any bytes are decrypted. The cipher field is cast to CtrStreamCipher on every
 * call.
 */
package app.crypto2;

import common.AppUtils;
import crypto.Aead;
import crypto.MacPrimitive;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements Aead {
  public final CtrStream cipher;
  public final MacPrimitive mac;
  public final int tagSize;

  public EncryptThenMacAead(CtrStream cipher, MacPrimitive mac, int tagSize) {
    this.cipher = cipher;
    this.mac = mac;
    this.tagSize = tagSize;
  }

  @Override
  public final byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
    CtrStreamCipher ctrCipher = (CtrStreamCipher) cipher;
    int ivSize = ctrCipher.ivSize;
    // Keeps plaintext.length + ivSize within int range, so the size of the output array cannot
    // overflow.
    int maxPlaintextLength = Integer.MAX_VALUE - ivSize;
    if (plaintext.length > maxPlaintextLength) {
      throw new GeneralSecurityException(
          "plaintext length can not exceed " + maxPlaintextLength);
    }
    // The random IV is written in front of the encrypted bytes.
    byte[] ciphertext = new byte[plaintext.length + ivSize];
    byte[] iv = RandomBytes.randomBytes(ivSize);
    System.arraycopy(iv, 0, ciphertext, 0, ivSize);
    ctrCipher.process(plaintext, 0, plaintext.length, ciphertext, ctrCipher.ivSize, iv, true);
    if (aad == null) {
      aad = new byte[0];
    }
    // Note: Any ambiguity caused by the concatenation is removed by the fixed-length (64-bit)
    // representation of the AAD size at the end.
    byte[] macedData = AppUtils.concat(aad, ciphertext,
        Arrays.copyOf(ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8));
    byte[] tag = mac.computeTag(macedData);
    // With a 16-byte IV, a 5-byte plaintext and a 16-byte tag, the result is 37 bytes.
    return AppUtils.concat(ciphertext, tag);
  }

  @Override
  public final byte[] decrypt(byte[] ciphertextAndTag, byte[] aad) throws GeneralSecurityException {
    if (ciphertextAndTag.length < tagSize) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    byte[] ciphertext = Arrays.copyOfRange(ciphertextAndTag, 0, ciphertextAndTag.length - tagSize);
    byte[] tag = Arrays.copyOfRange(ciphertextAndTag, ciphertextAndTag.length - tagSize,
        ciphertextAndTag.length);
    if (aad == null) {
      aad = new byte[0];
    }
    byte[] macedData = AppUtils.concat(aad, ciphertext,
        Arrays.copyOf(ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8));
    // If verify throws, decryption never starts.
    mac.verify(tag, macedData);
    CtrStreamCipher ctrCipher = (CtrStreamCipher) cipher;
    int ivSize = ctrCipher.ivSize;
    // Checked only after the MAC passes, so a valid tag over fewer than ivSize bytes is still
    // rejected here.
    if (ciphertext.length < ivSize) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    byte[] iv = new byte[ivSize];
    System.arraycopy(ciphertext, 0, iv, 0, ivSize);
    byte[] plaintext = new byte[ciphertext.length - ivSize];
    ctrCipher.process(ciphertext, ivSize, ciphertext.length - ivSize, plaintext, 0, iv, false);
    return plaintext;
  }
}
