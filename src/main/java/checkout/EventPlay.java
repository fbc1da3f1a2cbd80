/*
 * ScreenEvent singleton with no data; compare it by type or identity.
 */
package checkout;

public final class EventPlay extends ScreenEvent {
   public static final EventPlay INSTANCE = new EventPlay();
}
