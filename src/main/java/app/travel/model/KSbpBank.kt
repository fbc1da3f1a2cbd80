package app.travel.model

/**
 * Данные банка для СБП
 */
data class KSbpBank(
    val id: String,
    val name: String,
    val logoSrc: String,
)
