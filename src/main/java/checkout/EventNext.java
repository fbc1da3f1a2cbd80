/*
 * Stateless ScreenEvent; EventDispatcher kinds 0 and 1 send this INSTANCE.
 */
package checkout;

public final class EventNext extends ScreenEvent {
   public static final EventNext INSTANCE = new EventNext();
}
