/*
 * ScreenEvent without data; identified purely by its type.
 */
package checkout;

public final class EventSave extends ScreenEvent {
   public static final EventSave INSTANCE = new EventSave();
}
