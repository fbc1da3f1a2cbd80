package app.request;

public abstract class BaseResult {

  public final String message1;

  public BaseResult(String message, int marker) {
    this.message1 = message;
  }

  /**
   * Subclasses may override this, as PromoResultBase does with its own copy.
   */
  public String getMessage() {
    return message1;
  }
}
