/*
 * Empty base type for the Event singletons such as EventNext and EventBack.
 */
package checkout;

public abstract class ScreenEvent {
}
