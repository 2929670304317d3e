/*
 * Gives each thread its own javax.crypto.Mac, created through MacFactory for params.algorithm and
 * initialised with params.key the first time that thread calls get(). Any setup failure is
 * rethrown as IllegalStateException.
 */
package app.crypto2;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class ThreadLocalMac extends ThreadLocal<Mac> {
  public final MacKeyParams params;

  public ThreadLocalMac(MacKeyParams params) {
    super();
    this.params = params;
  }

  @Override
  public final Mac initialValue() {
    Mac mac = null;
    try {
      mac = (Mac) MacFactory.factory.newInstance(params.algorithm);
      mac.init(params.key);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
    return mac;
  }
}
