/*
 * Visa entry for one tourist, with a name, a kotlinx.datetime birth date and an integer price.
 */
package app.travel.model

data class KTouristVisa(
    val name: String,
    val birthday: kotlinx.datetime.LocalDate,
    val price: Int,
)
