/*
 * Delayed action pointing at one order through its string identifier.
 */
package app.deeplink

class OrderDestination(val orderId: String) : DelayedAction2()
