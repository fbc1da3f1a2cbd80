/*
 * Holds a visibility value and a message string, with data-class equality and copy.
 */
package app.baggage

data class TransferNotIncludedViewParams(val visibility: Int, val message: String)
