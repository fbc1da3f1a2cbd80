/*
 * Base for the state types; holds one boolean, fixed at construction and never changed.
 */
package checkout;

public abstract class FlagState {
   public final boolean flag;

   public FlagState(final boolean flag) {
      this.flag = flag;
   }
}
