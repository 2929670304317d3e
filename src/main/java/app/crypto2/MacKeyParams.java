package app.crypto2;

import java.security.Key;

/**
 * A MAC algorithm name and the key to initialize it with.
 */
public final class MacKeyParams {
  public final String algorithm;
  public final Key key;

  public MacKeyParams(String algorithm, Key key) {
    this.algorithm = algorithm;
    this.key = key;
  }
}
