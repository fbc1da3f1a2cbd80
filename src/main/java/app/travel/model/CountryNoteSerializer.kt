package app.travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Дополнительная информация о стране
 *
 * @property imageUrl URL изображения
 * @property title Заголовок
 * @property description Описание
 * @property link Ссылка
 * @property priority Приоритет отображения
 */
@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KCountryNote")
data class KCountryNote(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val description: String?,
    val link: String?,
    val priority: Int,
)
