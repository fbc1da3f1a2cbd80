/*
 * FlagState whose shared INSTANCE has flag false, so the flag alone cannot identify it.
 */
package checkout;

public final class StoppedState extends FlagState {
   public static final StoppedState INSTANCE = new StoppedState(false);

   public StoppedState(final boolean flag) {
      super(flag);
   }
}
