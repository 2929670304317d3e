package app.crypto2;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Creates javax.crypto.Mac instances by algorithm name.
 */
public final class MacFactory {
  public static final MacFactory factory = new MacFactory();

  public Object newInstance(String algorithm) throws GeneralSecurityException {
    return Mac.getInstance(algorithm);
  }
}
