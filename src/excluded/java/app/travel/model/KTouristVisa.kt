package app.travel.model

/**
 * price is a whole-number Int; no currency or unit is recorded here.
 */
data class KTouristVisa(
    val name: String,
    val birthday: bd.x_2,
    val price: Int,
)
