/*
 * ScreenEvent with no fields, distinct from the UiEvent RefreshEvent.
 */
package checkout;

public final class EventRefresh extends ScreenEvent {
   public static final EventRefresh INSTANCE = new EventRefresh();
}
