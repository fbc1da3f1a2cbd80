/*
 * Destination country record carrying visa data and separate tour criteria for capital and region
 * searches.
 */
package app.travel.model

data class KDestinationCountry(
    val id: Int,
    val name: String,
    val isPopular: Boolean,
    val position: Int,
    val visaDays: Int,
    val isVisaRequired: Boolean,
    val isVisaOnline: Boolean,
    val capitalTourCriteria: KDestinationCountryCriteria,
    val regionTourCriteria: KDestinationCountryCriteria
) : LazySerializable() {

    companion object {
        /**
         * Non-null placeholder: id 0, empty name, all flags false, and DEFAULT criteria for both
         * capital and region.
         */
        val EMPTY = KDestinationCountry(
            0, "", false, 0, 0, false, false,
            KDestinationCountryCriteria.DEFAULT,
            KDestinationCountryCriteria.DEFAULT
        )
    }
}
