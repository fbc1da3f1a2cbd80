/*
 * ScreenEvent with no fields; receivers tell it apart by type.
 */
package checkout;

public final class EventOpen extends ScreenEvent {
   public static final EventOpen INSTANCE = new EventOpen();
}
