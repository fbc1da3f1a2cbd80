/*
 * Stateless UiEvent exposed through its single shared INSTANCE.
 */
package checkout;

public final class RetryEvent extends UiEvent {
   public static final RetryEvent INSTANCE = new RetryEvent();
}
