/*
 * Holds one found tour offer as an immutable value: price and discount, check-in date and night
 * counts, tourist group, room, meal, hotel, resort, country, operator, departure city, and flight
 * and transfer details. Airlines, airports, routes, legs, tariffs and transfers are kept as
 * untyped lists, so readers must cast their elements.
 */
package app.travel.model

import app.travel.model.bd.DateValue

/**
 * The generated equals and hashCode compare all 30 constructor properties, so two offers that
 * differ only in one list element are unequal.
 */
data class Tour3(
    val id: String,
    val price: Int,
    val checkInDate: DateValue,
    val touristGroup: TouristGroup,
    val hotelAvailable: HotelAvailability,
    val isMedicalInsurance: Boolean,
    val maxHistoricalPrice: Int,
    val room: Room2,
    val meal: Meal2,

    val country: Country2,
    val resort: KResort,
    val hotel: Hotel2,
    val hotelCategory: KHotelCategory,
    val operator: Operator2,
    val firstPaymentDefinitions: List<Any>?,

    val isCashbackAvailable: Boolean,
    val discount: Int,
    val tourNights: Int,
    val hotelNights: Int,
    val departureCity: City2,
    val oilTax: Int,
    val transferType: AccessType,
    val flightType: TourTypeEnum,
    val isCancellationFree: Boolean,

    val airlines: List<Any>,
    val airports: List<Any>,
    val routes: List<Any>,
    val legs: List<Any>,
    val tariffs: List<Any>,
    val transfers: List<Any>,
) {
    /**
     * Prints every constructor property under the label KTour rather than the class name. A null
     * firstPaymentDefinitions prints as null, and nested values use their own toString.
     */
    override fun toString(): String =
        "KTour(id=$id, price=$price, checkInDate=$checkInDate, touristGroup=$touristGroup" +
            ", hotelAvailable=$hotelAvailable, isMedicalInsurance=$isMedicalInsurance" +
            ", maxHistoricalPrice=$maxHistoricalPrice, room=$room, meal=$meal, country=$country" +
            ", resort=$resort, hotel=$hotel, hotelCategory=$hotelCategory, operator=$operator" +
            ", firstPaymentDefinitions=$firstPaymentDefinitions, isCashbackAvailable=$isCashbackAvailable" +
            ", discount=$discount, tourNights=$tourNights, hotelNights=$hotelNights" +
            ", departureCity=$departureCity, oilTax=$oilTax, transferType=$transferType" +
            ", flightType=$flightType, isCancellationFree=$isCancellationFree, airlines=$airlines" +
            ", airports=$airports, routes=$routes, legs=$legs, tariffs=$tariffs, transfers=$transfers)"
}
