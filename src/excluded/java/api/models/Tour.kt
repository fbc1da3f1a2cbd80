/*
 * Models a tour offer as a serializable data class with 24 properties covering prices, nights,
 * dates, group, meal, place, hotel, room, operator, insurances, departure city, surcharge,
 * transfer, routes and flightType. None has a default, so decoding fails when any key is missing.
 * The companion holds one lazily built serializer per property position, filled only for the last
 * two.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Тур
 */
@Serializable
data class Tour(
    val identity: String,
    @SerialName(value = "price") val price: Int,
    @SerialName(value = "nights") val nights: Int,
    @SerialName(value = "checkInDate") val checkInDate: String,
    @SerialName(value = "touristGroup") val touristGroup: TouristGroupDTO,
    @SerialName(value = "meal") val meal: MealDto,
    @SerialName(value = "country") val country: SimpleCountryDTO,
    @SerialName(value = "resort") val resort: SimpleResortDTO,
    @SerialName(value = "hotel") val hotel: SimpleHotelDTO,
    @SerialName(value = "hotelPlacesAvailable") val hotelPlacesAvailable: Int,
    @SerialName(value = "operator") val operator: OperatorDTO,
    @SerialName(value = "room") val room: SimpleRoomDTO,
    @SerialName(value = "isCashbackAvailable") val isCashbackAvailable: Boolean,
    @SerialName(value = "startDate") val startDate: String,
    @SerialName(value = "endDate") val endDate: String,
    @SerialName(value = "baseInsurances") val baseInsurances: CancellationPolicy2,
    @SerialName(value = "departureCity") val departureCity: CityDto,
    @SerialName(value = "totalPrice") val totalPrice: Int,
    @SerialName(value = "originalPrice") val originalPrice: Int,
    @SerialName(value = "surcharge") val surcharge: SurchargeDTO,
    @SerialName(value = "transfer") val transfer: SimpleTransferDTO,
    @SerialName(value = "currentRoute") val currentRoute: RouteDTO,
    @SerialName(value = "routes") val routes: List<SimpleRouteDTO>,
    @SerialName(value = "flightType") val flightType: ChipVariantKind,
): LazySerializerHolder() {
    companion object {
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<Any?>>?> = run {
            // PUBLICATION lets several threads run an initializer at once but keeps only the first
            // result, so each slot hands out one shared serializer without locking.
            val mode = LazyThreadSafetyMode.PUBLICATION
            // Slots follow constructor order: 22 nulls cover positions 0 to 21, then indexes 22
            // and 23 line up with routes and flightType.
            arrayOf(null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                lazy(mode, ServiceClass(10)),
                lazy(mode, ServiceClass(11)))
        }
    }

}
