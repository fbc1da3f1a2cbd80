package app.travel.model

/**
 * @property price Базовая цена
 * @property totalPrice Итоговая цена
 * @property addedDateTime Дата добавления
 */
data class Concierge(
    val price: Int,
    val totalPrice: Int,
    val addedDateTime: KDateTime,
    val purchasedOnSite: Boolean
) : KAdditionalService()
