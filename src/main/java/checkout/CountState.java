/*
 * FlagState holding an int count; its flag is always false.
 */
package checkout;

public final class CountState extends FlagState {
   public final int count;

   public CountState(final int count) {
      super(false);
      this.count = count;
   }
}
