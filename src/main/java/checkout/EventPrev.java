/*
 * Data-free ScreenEvent exposed as the shared EventPrev.INSTANCE.
 */
package checkout;

public final class EventPrev extends ScreenEvent {
   public static final EventPrev INSTANCE = new EventPrev();
}
