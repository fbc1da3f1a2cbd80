/*
 * Keeps its own copy of the message in message2 and returns it from a final getMessage, which
 * subclasses cannot override.
 */
package app.request;

public abstract class PromoResultBase extends BaseResult {

  public final String message2;

  public PromoResultBase(String message) {
    super(message, 0);
    message2 = message;
  }

  @Override
  public final String getMessage() {
    return message2;
  }
}
