/*
 * Describes a package tour offer. It carries the shared offer properties overridden from
 * LogicEntity and adds the departure city, total and original prices, surcharge, transfer, the
 * chosen route with its alternatives, and the flight type.
 */
package app.travel.model

import app.travel.entity.LogicEntity
import app.travel.model.date.DateValue

/**
 * As a data class, its equals, hashCode and copy are generated from all 24 constructor properties.
 * Because routes is a mutable ArrayList, changing its contents changes the result of equals and
 * hashCode for the same tour.
 */
data class Tour2(
    override val identity: String,
    override val price: Int,                          // стоимость
    override val nights: Int,                         // количество ночей
    override val checkInDate: DateValue,                      // дата заезда в отель
    override val touristGroup: TouristGroup,
    override val meal: Meal2,                  // питание
    override val country: SimpleCountry,              // страна
    override val resort: SimpleResort,                // курорт
    override val hotel: SimpleHotel,                  // отель
    val hotelPlacesAvailable: Int,            // количество доступных мест
    override val operator: Operator2,          // оператор тура
    override val room: SimpleRoom,                    // комната
    override val isCashbackAvailable: Boolean,        // есть ли кэшбэк
    val startDate: DateValue,
    val endDate: DateValue,
    override val hasBaseMedicalInsurance: Boolean,    // есть ли базовая медицинская страховка
    val departureCity: City2,              // город вылета
    val totalPrice: Int,                               // общая стоимость тура
    val originalPrice: Int,
    val surcharge: Surcharge,                  // доплата
    val transfer: SimpleTransfer,                      // информация о трансфере
    val currentRoute: Route2,
    val routes: ArrayList<Route2>,
    val flightType: TourTypeEnum         // тип перелета
): LogicEntity() {

    /**
     * Replaces the generated text with one that lists all 24 properties in constructor order and
     * starts with the prefix "Tour(".
     */
    override fun toString(): String {
        return "Tour(identity=$identity, price=$price, nights=$nights, checkInDate=$checkInDate, " +
                "touristGroup=$touristGroup, meal=$meal, country=$country, resort=$resort, hotel=$hotel, " +
                "hotelPlacesAvailable=$hotelPlacesAvailable, operator=$operator, room=$room, " +
                "isCashbackAvailable=$isCashbackAvailable, startDate=$startDate, endDate=$endDate, " +
                "hasBaseMedicalInsurance=$hasBaseMedicalInsurance, departureCity=$departureCity, " +
                "totalPrice=$totalPrice, originalPrice=$originalPrice, surcharge=$surcharge, " +
                "transfer=$transfer, currentRoute=$currentRoute, routes=$routes, flightType=$flightType)"
    }
}
