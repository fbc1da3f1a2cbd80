/*
 * Event record carrying the UUID of an order.
 */
package app.payment2

class OrderUuidEvent2(val orderUuid: String) : EventRecord()
