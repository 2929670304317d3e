/*
 * Produces MAC tags of a fixed length of at least 10 bytes from a MacEngine. A tag is verified by
 * recomputing it over the data and comparing the two with MessageDigest.isEqual, which returns
 * false on any length mismatch.
 */
package app.crypto2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

import crypto.MacPrimitive;
import macs.MacEngine;

public final class TruncatedMac implements MacPrimitive {
  public final MacEngine cmac;
  public final int tagSize;

  public TruncatedMac(MacEngine cmac, int tagSize) throws GeneralSecurityException {
    this.cmac = cmac;
    this.tagSize = tagSize;
    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }
    // Computes one throwaway tag, so any exception computeMac raises for this tag size surfaces in
    // the constructor.
    cmac.computeMac(new byte[0], tagSize);
  }

  @Override
  public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
    if (!MessageDigest.isEqual(computeTag(data), tag)) {
      throw new GeneralSecurityException("invalid MAC");
    }
  }

  @Override
  public final byte[] computeTag(byte[] data) throws GeneralSecurityException {
    return cmac.computeMac(data, tagSize);
  }
}
