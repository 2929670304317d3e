package macs;

import java.security.GeneralSecurityException;

/**
 * Computes a MAC of the data, outputLength bytes long.
 */
public interface MacEngine {
  byte[] computeMac(byte[] data, int outputLength) throws GeneralSecurityException;
}
