/*
 * Data-free ScreenEvent, distinct from the StoppedState FlagState.
 */
package checkout;

public final class EventStop extends ScreenEvent {
   public static final EventStop INSTANCE = new EventStop();
}
