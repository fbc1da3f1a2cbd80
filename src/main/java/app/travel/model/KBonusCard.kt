package app.travel.model

/**
 * Бонусная карта туриста
 */
data class KBonusCard(
    val touristId: Int,
    val code: String,
    val number: String,
    val type: String,
    val name: String,
)
