/*
 * Describes a transfer by id, type, resort, airport and descriptive text. The required fields come
 * first, and every field from waitingTime onward is nullable.
 */
package app.travel.model

/**
 * routeTime and price are held as Strings, whereas TransferOffer keeps both as Int. Data class
 * equality covers all sixteen fields, including the nested airport and group options.
 */
data class Transfer4(
    val id: String,
    val type: AccessType,
    val resortId: Int,
    val airport: Airport2,
    val description: String,
    val routeTime: String,
    val price: String,
    val waitingTime: String?,
    val conditions: String?,
    val provider: String?,
    val availabilityFrom: String?,
    val availabilityTo: String?,
    val contactPhone: String?,
    val serviceClass: ChipPricingKind?,
    val direction: ChipTravelKind?,
    val touristGroupOptions: TransferTouristGroupOptions?,
) {
    override fun toString(): String =
        "KTransfer(id=$id, type=$type, resortId=$resortId, airport=$airport, description=$description" +
            ", routeTime=$routeTime, price=$price, waitingTime=$waitingTime, conditions=$conditions, provider=$provider" +
            ", availabilityFrom=$availabilityFrom, availabilityTo=$availabilityTo, contactPhone=$contactPhone, serviceClass=$serviceClass" +
            ", direction=$direction, touristGroupOptions=$touristGroupOptions)"
}
