/*
 * Field-less ScreenEvent, shared through the static INSTANCE object.
 */
package checkout;

public final class EventPause extends ScreenEvent {
   public static final EventPause INSTANCE = new EventPause();
}
