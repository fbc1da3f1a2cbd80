package app.request;

public abstract class BaseResult {

  public final String message1;

  public BaseResult(String message, int marker) {
    this.message1 = message;
  }

  /** A result that carries only its message. */
  public BaseResult(String message) {
    this(message, 0);
  }

  /**
   * Subclasses may override this, as PromoResultBase does with its own copy.
   */
  public String getMessage() {
    return message1;
  }
}
