/*
 * Stateless ScreenEvent whose single shared INSTANCE is created at class load.
 */
package checkout;

public final class EventReset extends ScreenEvent {
   public static final EventReset INSTANCE = new EventReset();
}
