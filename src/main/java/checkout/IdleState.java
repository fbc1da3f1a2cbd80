/*
 * FlagState subtype; its shared INSTANCE has flag false, as OffState's does.
 */
package checkout;

public final class IdleState extends FlagState {
   public static final IdleState INSTANCE = new IdleState(false);

   public IdleState(final boolean flag) {
      super(flag);
   }
}
