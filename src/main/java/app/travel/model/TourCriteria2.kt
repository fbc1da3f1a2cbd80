/*
 * Holds the parameters of one tour search: departure city, countries, night, date and price
 * ranges, tourist group, and optional filters for resorts, meals, hotel, categories and operator.
 */
package app.travel.model

/**
 * Every argument from departureCity through priceRange must be passed, including hotel and
 * operator even when they are null. The id defaults to 0, hotDateVariant to NONE and searchType to
 * Tours, and directFlight and block default to false.
 */
data class TourCriteria2(
    val id: Int = 0,
    val departureCity: City2,
    val countries: List<CriteriaCountry>,
    val nightRange: NightRange,
    val touristGroup: TouristGroup,
    val resorts: List<KResort>,
    val meals: List<Meal2>,
    val hotel: Hotel2?,
    val hotelsCategories: List<KHotelCategory>,
    val operator: Operator2?,
    val checkInDateRange: DateRange,
    val priceRange: PriceRange,
    val hotDateVariant: DateVariant = DateVariant.NONE,
    val searchType: SearchType = SearchType.Tours,
    val directFlight: Boolean = false,
    val block: Boolean = false,
) {
    override fun toString(): String =
        "KTourCriteria(id=$id, departureCity=$departureCity, countries=$countries" +
            ", nightRange=$nightRange, touristGroup=$touristGroup, resorts=$resorts, meals=$meals" +
            ", hotel=$hotel, hotelsCategories=$hotelsCategories, operator=$operator" +
            ", checkInDateRange=$checkInDateRange, priceRange=$priceRange" +
            ", hotDateVariant=$hotDateVariant, searchType=$searchType" +
            ", directFlight=$directFlight, block=$block)"
}
