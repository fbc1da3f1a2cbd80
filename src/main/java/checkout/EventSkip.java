/*
 * ScreenEvent with no state, shared through EventSkip.INSTANCE.
 */
package checkout;

public final class EventSkip extends ScreenEvent {
   public static final EventSkip INSTANCE = new EventSkip();
}
