/*
 * Data-free ScreenEvent, reached through the shared EventClose.INSTANCE.
 */
package checkout;

public final class EventClose extends ScreenEvent {
   public static final EventClose INSTANCE = new EventClose();
}
