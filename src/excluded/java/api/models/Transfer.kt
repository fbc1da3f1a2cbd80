/*
 * Two serializable transfer price models: Transfer2 extends TransferBase with optional
 * UpsellTransferDTO legs, and Transfer is a FlightSurcharge with TransferDTO legs.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
internal data class Transfer2(
    override val totalPrice: Int,
    val there: UpsellTransferDTO?,
    val back: UpsellTransferDTO?
) : TransferBase() {
    companion object
}

@Serializable
data class Transfer(
    val price: Int,
    val totalPrice: Int,
    val there: TransferDTO?,
    val back: TransferDTO?
) : FlightSurcharge()
