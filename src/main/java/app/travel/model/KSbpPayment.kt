package app.travel.model

/**
 * Платёж через СБП
 */
data class KSbpPayment(
    val prompt: Prompt,
    val paymentUuid: String,
)
