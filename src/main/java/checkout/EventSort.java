/*
 * ScreenEvent carrying no sort key; only its type matters.
 */
package checkout;

public final class EventSort extends ScreenEvent {
   public static final EventSort INSTANCE = new EventSort();
}
