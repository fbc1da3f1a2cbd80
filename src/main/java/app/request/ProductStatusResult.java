/*
 * A BaseResult with one shared instance whose fixed Russian message says the product is outdated.
 */
package app.request;

public final class ProductStatusResult extends BaseResult {

  public ProductStatusResult(String message, int marker) {
    super(message, marker);
  }

  public static final ProductStatusResult PRODUCT_STATUS_RESULT = new ProductStatusResult("Продукт устарел", 0);
}
