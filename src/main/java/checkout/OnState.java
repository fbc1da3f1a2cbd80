/*
 * FlagState whose shared INSTANCE has flag true, as ActiveState's does.
 */
package checkout;

public final class OnState extends FlagState {
   public static final OnState INSTANCE = new OnState(true);

   public OnState(final boolean flag) {
      super(flag);
   }
}
