/*
 * Field-less UiEvent, separate from the ScreenEvent EventRefresh; shared as INSTANCE.
 */
package checkout;

public final class RefreshEvent extends UiEvent {
   public static final RefreshEvent INSTANCE = new RefreshEvent();
}
