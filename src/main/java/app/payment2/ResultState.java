/*
 * Abstract base for singletons such as Success, extending CheckoutViewEvent.
 */
package app.payment2;

public abstract class ResultState extends CheckoutViewEvent {
}
