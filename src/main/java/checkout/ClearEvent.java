/*
 * Field-less UiEvent; use the shared INSTANCE, since equality is identity.
 */
package checkout;

public final class ClearEvent extends UiEvent {
   public static final ClearEvent INSTANCE = new ClearEvent();
}
