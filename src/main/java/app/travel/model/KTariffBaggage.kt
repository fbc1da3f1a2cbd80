package app.travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KTariffBaggage")
data class KTariffBaggage(
    /** Доступность багажа на направлении */
    val status: BaggageModel,
    /** Количество мест - сколько шт. */
    val places: Int?,
    /** Вес - сколько кг */
    val weight: Int?
) {
    companion object {

        /**
         * Used when baggage data is absent: status Unknown, with places and weight null, not zero.
         */
        val DEFAULT = KTariffBaggage(BaggageModel.Unknown, null, null)
    }
}
