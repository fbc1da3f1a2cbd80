/*
 * FlagState with an index and an enabled switch; the inherited flag is always false.
 */
package checkout;

public final class IndexedState extends FlagState {
   public final int index;
   public final boolean enabled;

   public IndexedState(final int index, final boolean enabled) {
      super(false);
      this.index = index;
      this.enabled = enabled;
   }
}
