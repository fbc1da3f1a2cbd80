/*
 * Describes a serializable air tariff: its id, optional seat class and name, baggage and
 * hand-luggage allowances, and cancellation or change terms.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable
data class KTariff(
    val id: String,
    /** Класс обслуживания */
    val type: SeatClassEnum?,
    /** Наименование тарифа */
    val tariffName: String?,
    /** Информация о багаже */
    val baggage: KTariffBaggage,
    /** Информация о ручной клади */
    val handLuggage: KTariffHandLuggage,
    /** Условия отмены / замены */
    val cancellationPolicy: TariffCancellationPolicy2
) {
    companion object {
        /**
         * Placeholder tariff with an empty id and no class or name, whose nested parts reuse each
         * component's own empty or default constant.
         */
        val EMPTY = KTariff(
            id = "",
            type = null,
            tariffName = null,
            baggage = KTariffBaggage.DEFAULT,
            handLuggage = KTariffHandLuggage.EMPTY,
            cancellationPolicy = TariffCancellationPolicy2.EMPTY,
        )
    }
}
