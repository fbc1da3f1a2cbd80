package app.baggage

/** An add-on of a quote, with the code the upsell requests send for it. */
enum class UpsellType(val code: String) {
    Concierge("concierge"),
    MedicalInsurance("insurance"),
    CancellationInsurance("cancellation"),
    Transfer("transfer"),
    AdditionalBaggage("baggage"),
    FlightSpecification("flight"),
    Visa("visa"),
}
