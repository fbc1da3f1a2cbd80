/*
 * Describes a hotel: its identity, resort and country, category, coordinates, distances, rating,
 * attributes, reviews, types, order count, build and renovation years, and photos. It extends
 * LazySerializable. Several values are nullable (rating, beachLine, placement, builtYear,
 * renovationYear, cover), so readers must handle their absence.
 */
package app.travel.model


data class Hotel2(
    val id: Int,
    val name: String,
    val resort: SimpleResort,
    val country: SimpleCountry,
    val hotelCategoryId: Int,
    val coordinates: HotelCoordinates,
    val distances: KHotelDistance,
    val rating: Double?,

    val attributes: List<Attribute2>,
    val beachLine: Int?,
    val reviewsNumber: Int,
    val reviewSource: ReviewSource,
    val types: List<Type2>,
    val placement: Int?,
    val ordersNumber: Int,
    val builtYear: Int?,
    val renovationYear: Int?,
    val cover: String?,
    val photos: List<Photo>
) : LazySerializable() {

    /**
     * The output starts with KHotel instead of the class name and lists every constructor property
     * in declaration order.
     */
    override fun toString(): String =
        "KHotel(id=$id, name=$name, resort=$resort, country=$country, hotelCategoryId=$hotelCategoryId" +
            ", coordinates=$coordinates, distances=$distances, rating=$rating, attributes=$attributes" +
            ", beachLine=$beachLine, reviewsNumber=$reviewsNumber, reviewSource=$reviewSource, types=$types" +
            ", placement=$placement, ordersNumber=$ordersNumber, builtYear=$builtYear" +
            ", renovationYear=$renovationYear, cover=$cover, photos=$photos)"

    companion object {

        /**
         * Uses zero, the empty string, null or empty lists for every field, plus the EMPTY or
         * ORIGIN values of nested types and ReviewSource.Zalrorio.
         */
        val EMPTY = Hotel2(0, "", SimpleResort.EMPTY, SimpleCountry.EMPTY, 0, HotelCoordinates.ORIGIN, KHotelDistance.EMPTY, null, emptyList(), null, 0, ReviewSource.Zalrorio, emptyList(), null, 0, null, null, null, emptyList())
    }

}
