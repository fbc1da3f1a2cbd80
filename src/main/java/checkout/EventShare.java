/*
 * Field-less ScreenEvent available as one static INSTANCE.
 */
package checkout;

public final class EventShare extends ScreenEvent {
   public static final EventShare INSTANCE = new EventShare();
}
