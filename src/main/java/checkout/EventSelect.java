/*
 * ScreenEvent carrying no payload, exposed as the shared INSTANCE.
 */
package checkout;

public final class EventSelect extends ScreenEvent {
   public static final EventSelect INSTANCE = new EventSelect();
}
