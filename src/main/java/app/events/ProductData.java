package app.events;

/**
 * Optional product id attached to an event; equal when the ids are equal.
 */
public final class ProductData {
  public final Integer productId;

  public ProductData(Integer productId) {
    this.productId = productId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductData)) {
      return false;
    }
    Integer other = ((ProductData) o).productId;
    return productId == null ? other == null : productId.equals(other);
  }

  @Override
  public int hashCode() {
    return (productId == null ? 0 : productId.hashCode()) ^ 1000003;
  }

  @Override
  public String toString() {
    return "ProductData{productId=" + productId + "}";
  }
}
