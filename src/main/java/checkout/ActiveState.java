/*
 * FlagState subtype; its shared INSTANCE has flag set to true.
 */
package checkout;

public final class ActiveState extends FlagState {
   public static final ActiveState INSTANCE = new ActiveState(true);

   public ActiveState(final boolean flag) {
      super(flag);
   }
}
