/*
 * Holds a keyset's annotations, its list of entries and an optional primary key id, compared by
 * value across all three fields.
 */
package app.keyset;

import java.util.List;
import java.util.Objects;

public final class KeysetInfo {

  public final KeysetAnnotations annotations;

  public final List entries;
  public final Integer primaryKeyId;

  public KeysetInfo(KeysetAnnotations annotations, List entries, Integer primaryKeyId) {
    this.annotations = annotations;
    this.entries = entries;
    this.primaryKeyId = primaryKeyId;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof KeysetInfo)) {
      return false;
    }
    KeysetInfo that = (KeysetInfo) object;
    return this.annotations.equals(that.annotations)
        && this.entries.equals(that.entries)
        && Objects.equals(this.primaryKeyId, that.primaryKeyId);
  }

  @Override
  public int hashCode() {
    // The primary id is left out of the hash; objects equal under equals still hash alike, they
    // only collide more when just the id differs.
    return Objects.hash(annotations, entries);
  }

  @Override
  public String toString() {
    return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)",
        annotations, entries, primaryKeyId);
  }
}
