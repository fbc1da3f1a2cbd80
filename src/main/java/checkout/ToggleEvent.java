/*
 * UiEvent holding one fixed boolean; it has no shared INSTANCE.
 */
package checkout;

public final class ToggleEvent extends UiEvent {
   public final boolean enabled;

   public ToggleEvent(final boolean enabled) {
      this.enabled = enabled;
   }
}
