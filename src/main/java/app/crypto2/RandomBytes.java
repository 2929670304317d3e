/*
 * Fills a new array of the requested length from a shared SecureRandom taken from a holder.
 */
package app.crypto2;

import app.compose.platform.SecureRandomHolder;
import java.security.SecureRandom;

public abstract class RandomBytes {

  public static final SecureRandomHolder random = new SecureRandomHolder(6);

  public static byte[] randomBytes(int size) {
    byte[] buffer = new byte[size];
    ((SecureRandom) random.get()).nextBytes(buffer);
    return buffer;
  }
}
