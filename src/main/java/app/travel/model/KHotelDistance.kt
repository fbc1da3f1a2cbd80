package app.travel.model

/**
 * Расстояния от отеля до аэропорта, пляжа, подъёмника и центра
 */
data class KHotelDistance(
    val airport: Int?,
    val beach: Int?,
    val beachMax: Int?,
    val lift: Int?,
    val center: Int?
) {
    companion object {

        /**
         * All distances are null, meaning unknown rather than zero.
         */
        val EMPTY = KHotelDistance(null, null, null, null, null)
    }
}
