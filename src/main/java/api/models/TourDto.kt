/*
 * Serializable tour offer that gathers price, dates, hotel, flight, route, tariff and transfer
 * data into one TourDTO. The transferType property is read and written under the JSON key
 * transfer. Its nested Nights pair is encoded by TourNightsSerializer. Nights has a secondary
 * constructor that takes a field mask and checks that both fields were present before it builds
 * the pair.
 */
package api.models

import app.util.AppHelpers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TourDTO(
    val id: String,
    val price: Int,
    val checkInDate: String,
    val touristGroup: TouristGroupDTO,
    val hotelAvailable: HotelAvailableDTO,
    val medicalInsurance: Boolean,
    val maxHistoricalPrice: Int,
    val room: RoomDTO,
    val meal: MealDTO,
    val country: CountryDTO,
    val resort: ResortDTO,
    val hotel: HotelDTO,
    val hotelCategory: HotelCategoryDTO,
    val operator: OperatorDTO,
    val firstPaymentDefinitions: List<FirstPaymentDefinitionDTO>,
    val cashbackAvailable: Boolean,
    val discount: Int,
    val nights: Nights,
    val oilTax: Int,
    @SerialName("transfer") val transferType: TransferType,
    val flightType: ChipVariantKind,
    val departureCity: CityDto,
    val routes: List<RouteDTO>,
    val legs: List<SimpleLegDto>,
    val tariffs: List<TariffDTO>,
    val airlines: List<FlightCarrierDTO>,
    val airports: List<AirportDto>,
    val freeCancellation: Boolean,
    val transfers: List<TransferDTO>
) {
    /** The nights of a tour: those in the hotel and those of the whole trip. */
    @Serializable(with = TourNightsSerializer::class)
    data class Nights(val hotel: Int, val tour: Int) {
        /** The form TourNightsSerializer builds it in (the mask of the fields it read last). */
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        constructor(hotel: Int, tour: Int, seenMask: Int) : this(
            run {
                // Both mask bits 1 and 2 must be set; for example, seenMask 1 and 3 gives 1, not
                // 3, so throwMissingFieldException is called with the descriptor.
                if (3 != (seenMask and 3)) {
                    kotlinx.serialization.internal.throwMissingFieldException(seenMask, 3, TourNightsSerializer.descriptor)
                }
                // The check sits inside the first argument, so it runs before the primary
                // constructor is reached.
                hotel
            },
            tour,
        )
    }
}
