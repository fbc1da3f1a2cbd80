/*
 * FlagState whose shared INSTANCE is false; tell it from others by type.
 */
package checkout;

public final class OffState extends FlagState {
   public static final OffState INSTANCE = new OffState(false);

   public OffState(final boolean flag) {
      super(flag);
   }
}
