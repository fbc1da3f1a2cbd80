package app.travel.model

import kotlinx.serialization.Serializable

/**
 * Информация по передвижению от перелёта
 *
 * @property id Идентификатор
 * @property tariffs Тарифы
 */
@Serializable
data class KSimpleLeg(
    val id: String,
    val tariffs: List<KTariff>,
    val transferType: KTransferType?,
    val waitingTimeBeforeFlightInMinutes: Int?,
) : KLeg() {
    companion object {
        /**
         * This placeholder leg is a data class, so any leg with these same four values equals it.
         */
        val EMPTY = KSimpleLeg("", emptyList(), KTransferType.Inner, null)
    }
}
