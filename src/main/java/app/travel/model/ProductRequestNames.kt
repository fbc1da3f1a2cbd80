package app.travel.model

/** The kinds of add-on a quote can carry, with the type codes the add-on requests send. */
enum class ProductType(val code: String) {
    Concierge("concierge"),
    Transfer("transfer"),
    AdditionalBaggage("baggage"),
    FlightSpecification("flight"),
    Visa("visa"),
    Insurance("insurance"),
}

/** One piece of extra baggage of an add-on form: its code, weight, texts, count and prices. */
data class ExtraBaggage2(
    val code: String,
    val weight: Int,
    val title: String,
    val description: String?,
    val quantity: Int,
    val price: Int,
    val discountPrice: Int?,
)
