/*
 * Serializable tour product made up of many nested serializable records. Only checkInDate,
 * checkOutDate and unspecifiedRoute have defaults, so those three are the only keys that may be
 * missing from the input.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentTourProductDTO(
    val identity: String,
    val price: Int,
    val nights: Int,
    val checkInDate: String? = null,
    val checkOutDate: String? = null,
    val departureCity: CityDto,
    val operator: OperatorDTO,
    val surcharge: SurchargeDTO,
    val country: PaymentCountryDTO,
    val resort: SimpleResortDTO,
    val hotel: PaymentHotelDto,
    val room: PaymentRoomDTO,
    val meal: MealDto,
    val touristGroup: TouristGroupDTO,
    val currentRoute: PaymentRouteDTO,
    val baseInsurance: CancellationPolicy2,
    val transfer: SimpleTransferDTO,
    val unspecifiedRoute: UnspecifiedRouteDTO? = null,
)
