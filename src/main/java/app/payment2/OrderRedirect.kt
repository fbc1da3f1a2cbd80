/*
 * Immutable value pairing an order uuid with the URL it redirects to.
 */
package app.payment2

internal data class OrderRedirect(
    val orderUuid: String,
    val redirectUrl: String,
) : SbpStatusV4ResponseHandler()
