package hotelcard

/** The hotel card block of the tour checkout. */
typealias HotelCardController = HotelCardViewModel
