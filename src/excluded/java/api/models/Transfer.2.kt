package api.models

import kotlinx.serialization.Serializable

@Serializable
data class Transfer(
    val price: Int,
    val totalPrice: Int,
    val there: TransferDTO?,
    val back: TransferDTO?
) : FlightSurcharge()
