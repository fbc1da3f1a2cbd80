/*
 * Event carrying the chosen hotel, resort, country, room and stay dates; HotelCardViewModel fills
 * the card from it and loads details.
 */
package hotelcard

import app.travel.model.PaymentCountry
import app.travel.model.PaymentHotel
import app.travel.model.PaymentRoom
import app.travel.model.SimpleResort

import dates.Date2

import events.FlexFeature

class HotelSelected(
    val hotel: PaymentHotel,
    val resort: SimpleResort,
    val country: PaymentCountry,
    val room: PaymentRoom,
    val startDate: Date2?,
    val nightsAmount: Int
): FlexFeature()
