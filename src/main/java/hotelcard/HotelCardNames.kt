package hotelcard

import app.travel.model.SimpleCountry

/** The country's name, as the hotel card's location line reads it. */
val SimpleCountry.title: String
    get() = name
