/*
 * Empty ScreenEvent; the shared INSTANCE serves every sender.
 */
package checkout;

public final class EventSearch extends ScreenEvent {
   public static final EventSearch INSTANCE = new EventSearch();
}
