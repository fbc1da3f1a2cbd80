/*
 * Bundles the filter and sort choices of a search as one immutable value. Every property has a
 * default, so the no-argument constructor gives the all-default state, and copy() changes single
 * options.
 */
package app.travel.model

data class PostTourCriteria(
    val id: Int = 0,
    val rating: Rating = Rating.None,
    val beachLine: BeachLine = BeachLine.None,
    val sortingType: SortingType = SortingType.Recommend,
    val isNearToCenter: Boolean = false,
    val isNearToBeach: Boolean = false,
    val isNearToLift: Boolean = false,
    val isBeachOwner: Boolean = false,

    val isBestPrice: Boolean = false,

    val guaranteed: AddUpsellContinuation = AddUpsellContinuation.All,
    val hasChildBeach: Boolean = false,
    val facilities: List<String> = emptyList(),
    val hotelTypes: List<String> = emptyList(),

    val operators: List<String> = emptyList(),

    val isMiles: Boolean = false,
    val isCashback: Boolean = false,
) {
    /**
     * Prints under the name KPostTourCriteria. The list fields print through their own toString,
     * so an empty list shows as [].
     */
    override fun toString(): String =
        "KPostTourCriteria(id=$id, rating=$rating, beachLine=$beachLine, sortingType=$sortingType, " +
            "isNearToCenter=$isNearToCenter, isNearToBeach=$isNearToBeach, isNearToLift=$isNearToLift, " +
            "isBeachOwner=$isBeachOwner, isBestPrice=$isBestPrice, guaranteed=$guaranteed, " +
            "hasChildBeach=$hasChildBeach, facilities=$facilities, hotelTypes=$hotelTypes, " +
            "operators=$operators, isMiles=$isMiles, isCashback=$isCashback)"
}
