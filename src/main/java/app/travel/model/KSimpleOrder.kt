/*
 * Order wrapper holding an untyped invoice list; EMPTY holds an empty list.
 */
package app.travel.model

data class KSimpleOrder(val invoices: List<*>) {

    companion object {
        val EMPTY = KSimpleOrder(emptyList<Any?>())
    }
}
