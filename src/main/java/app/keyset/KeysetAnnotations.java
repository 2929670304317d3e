package app.keyset;

import java.util.Map;

/**
 * Annotations attached to a keyset, as name/value pairs.
 */
public final class KeysetAnnotations {
  public final Map entries;

  public KeysetAnnotations(Map entries) {
    this.entries = entries;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof KeysetAnnotations && entries.equals(((KeysetAnnotations) obj).entries);
  }

  @Override
  public int hashCode() {
    return entries.hashCode();
  }

  @Override
  public String toString() {
    return entries.toString();
  }
}
