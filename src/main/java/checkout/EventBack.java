/*
 * ScreenEvent with no data; callers share the one INSTANCE object.
 */
package checkout;

public final class EventBack extends ScreenEvent {
   public static final EventBack INSTANCE = new EventBack();
}
