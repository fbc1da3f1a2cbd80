/*
 * ScreenEvent with no state, exposed as the shared EventDelete.INSTANCE.
 */
package checkout;

public final class EventDelete extends ScreenEvent {
   public static final EventDelete INSTANCE = new EventDelete();
}
