/*
 * ScreenEvent without fields, reached through its shared static INSTANCE.
 */
package checkout;

public final class EventConfirm extends ScreenEvent {
   public static final EventConfirm INSTANCE = new EventConfirm();
}
