package crypto;

import java.security.GeneralSecurityException;

/**
 * Computes and checks message authentication tags.
 */
public interface MacPrimitive {
  byte[] computeTag(byte[] data) throws GeneralSecurityException;

  void verify(byte[] tag, byte[] data) throws GeneralSecurityException;
}
