package app.model

/** One direction's extra baggage as an add-on request sends it (app.data.AppRepository.addUpsells). */
data class BaggageOption(
    val id: String,
    val weight: Int,
    val key: String,
    val title: String,
    val quantity: Int,
    val price: Int,
    val maxQuantity: Int,
)
