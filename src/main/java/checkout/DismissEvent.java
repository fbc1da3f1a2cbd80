/*
 * Field-less UiEvent used through its single shared INSTANCE, compared by identity.
 */
package checkout;

public final class DismissEvent extends UiEvent {
   public static final DismissEvent INSTANCE = new DismissEvent();
}
