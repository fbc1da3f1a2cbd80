/*
 * FlagState subtype; its shared INSTANCE carries flag false.
 */
package checkout;

public final class PausedState extends FlagState {
   public static final PausedState INSTANCE = new PausedState(false);

   public PausedState(final boolean flag) {
      super(flag);
   }
}
