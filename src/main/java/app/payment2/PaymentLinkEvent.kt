/*
 * Event carrying a payment link held as a NodeTreeUtils value.
 */
package app.payment2

class PaymentLinkEvent(val link: NodeTreeUtils) : ActiveBase()
