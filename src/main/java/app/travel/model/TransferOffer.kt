/*
 * Describes a transfer offer linking an airport and a hotel, with Int price, distance and route
 * time. EMPTY provides a blank value.
 */
package app.travel.model

data class TransferOffer(
    val id: String,
    val provider: String,
    val direction: ChipTravelKind,
    val price: Int,
    val airportId: Int,
    val hotelId: Int,
    val distance: Int,
    val routeTime: Int,
    val serviceClass: ChipPricingKind?,
    val serviceOptions: TransferServiceOptions?,
) {
    override fun toString(): String =
        "KTransferOffer(id=$id, provider=$provider, direction=$direction, price=$price, airportId=$airportId" +
            ", hotelId=$hotelId, distance=$distance, routeTime=$routeTime, serviceClass=$serviceClass" +
            ", serviceOptions=$serviceOptions)"

    companion object {
        /**
         * EMPTY uses zero for every number, empty strings, null for both optional fields and There
         * as its direction. An equality test against it must match all ten values.
         */
        val EMPTY = TransferOffer(
            id = "",
            provider = "",
            direction = ChipTravelKind.There,
            price = 0,
            airportId = 0,
            hotelId = 0,
            distance = 0,
            routeTime = 0,
            serviceClass = null,
            serviceOptions = null,
        )
    }
}
