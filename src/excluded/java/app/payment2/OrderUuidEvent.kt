/*
 * Event that carries one order UUID string, built on SearchApi.
 */
package app.payment2

class OrderUuidEvent(val orderUuid: String) : SearchApi()
