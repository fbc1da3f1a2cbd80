/*
 * Empty ScreenEvent subtype; its meaning lies in its type alone.
 */
package checkout;

public final class EventFilter extends ScreenEvent {
   public static final EventFilter INSTANCE = new EventFilter();
}
