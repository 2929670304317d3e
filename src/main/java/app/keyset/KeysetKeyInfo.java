/*
 * Describes one key in a keyset, with its status, numeric id, type and prefix, and equality and
 * hashing over all four fields.
 */
package app.keyset;

import keys.KeyState;

import java.util.Objects;

public final class KeysetKeyInfo {

  public final KeyState status;
  public final int keyId;
  public final String keyType;
  public final String keyPrefix;

  public KeysetKeyInfo(KeyState status, int keyId, String keyType, String keyPrefix) {
    this.status = status;
    this.keyId = keyId;
    this.keyType = keyType;
    this.keyPrefix = keyPrefix;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof KeysetKeyInfo)) {
      return false;
    }
    KeysetKeyInfo that = (KeysetKeyInfo) object;
    // Status is compared by reference with ==, the ids as ints, and the two strings with equals.
    return this.status == that.status && this.keyId == that.keyId
        && this.keyType.equals(that.keyType) && this.keyPrefix.equals(that.keyPrefix);
  }

  @Override
  public int hashCode() {
    return Objects.hash(status, keyId, keyType, keyPrefix);
  }

  @Override
  public String toString() {
    // Type and prefix are printed in single quotes, status and id bare.
    return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')", status, keyId, keyType, keyPrefix);
  }
}
