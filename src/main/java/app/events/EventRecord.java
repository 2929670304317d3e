/*
 * Immutable event holding a required payload, a priority and optional product data, with value
 * equality over all three; the printed form always shows code as null.
 */
package app.events;

public final class EventRecord {
  public final Object payload;
  public final Priority priority;
  public final ProductData productData;

  public EventRecord(Object payload, Priority priority, ProductData productData) {
    // Only the payload is checked here; priority and product data are stored as given.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventRecord) {
      EventRecord that = (EventRecord) o;
      // Product data may be null on either side; two nulls count as equal, matching the zero that
      // hashCode uses for a null.
      return this.payload.equals(that.payload)
          && this.priority.equals(that.priority)
          && (this.productData == null
              ? that.productData == null
              : this.productData.equals(that.productData));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The code is always null; its share of the hash is folded into the constant.
    int h = ((payload.hashCode() ^ 0xd5009d89) * 1000003 ^ priority.hashCode()) * 1000003;
    return h ^ (productData == null ? 0 : productData.hashCode());
  }

  @Override
  public String toString() {
    return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=" + productData + "}";
  }
}
