package app.travel.model

/* The criteria's parts under the names the search form's fields give them. */

typealias SearchParams = TourCriteria2

typealias Country = Country2

typealias Resort = KResort

typealias Hotel = Hotel2

typealias HotelCategory = KHotelCategory

typealias MealType = Meal2
