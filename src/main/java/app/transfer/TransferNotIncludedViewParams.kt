/*
 * Pairs a view visibility value with a message string for display.
 */
package app.transfer

data class TransferNotIncludedViewParams(
    val visibility: Int,
    val message: String
)
