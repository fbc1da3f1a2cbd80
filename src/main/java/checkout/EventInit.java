/*
 * ScreenEvent carrying no data, exposed as one shared INSTANCE.
 */
package checkout;

public final class EventInit extends ScreenEvent {
   public static final EventInit INSTANCE = new EventInit();
}
