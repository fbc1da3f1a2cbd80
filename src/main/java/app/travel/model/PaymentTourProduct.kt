/*
 * Collects everything a payment step needs about one tour as an AppState: price, nights, check-in
 * and check-out dates, departure city, operator, surcharge, destination, hotel, room, meal,
 * tourist group, route, insurance flag and transfer. The check-in date, check-out date and
 * unspecifiedRoute may be null, while every other field is required.
 */
package app.travel.model

import app.travel.model.date.DateValue

data class PaymentTourProduct(
    val identity: String,
    val price: Int,
    val nights: Int,
    val checkInDate: DateValue?,
    val checkOutDate: DateValue?,
    val departureCity: City2,
    val operator: Operator2,
    val surcharge: Surcharge,
    val country: PaymentCountry,
    val resort: SimpleResort,
    val hotel: PaymentHotel,
    val room: PaymentRoom,
    val meal: Meal2,
    val touristGroup: TouristGroup,
    val currentRoute: PaymentRoute,

    val hasBaseMedicalInsurance: Boolean,
    val transfer: SimpleTransfer,
    val unspecifiedRoute: UnspecifiedRoute?
) : AppState {

    /**
     * The text begins with KPaymentTourProduct and lists all eighteen properties in declaration
     * order.
     */
    override fun toString(): String =
        "KPaymentTourProduct(identity=$identity, price=$price, nights=$nights, checkInDate=$checkInDate" +
            ", checkOutDate=$checkOutDate, departureCity=$departureCity, operator=$operator, surcharge=$surcharge" +
            ", country=$country, resort=$resort, hotel=$hotel, room=$room, meal=$meal, touristGroup=$touristGroup" +
            ", currentRoute=$currentRoute, hasBaseMedicalInsurance=$hasBaseMedicalInsurance, transfer=$transfer" +
            ", unspecifiedRoute=$unspecifiedRoute)"

}
