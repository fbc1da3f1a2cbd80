package api.models

import kotlinx.serialization.Serializable

/**
 * Every field except id defaults to null, so a leg carrying only id still decodes; any absent
 * field stays null instead of failing the decode.
 */
@Serializable
data class PaymentLegDTO(
    val id: String,
    // Авиакомпания
    val airline: AirlineDTO? = null,
    // Валидирующий перевозчик
    val validatingCarrier: AirlineDTO? = null,
    // Аэропорт вылета
    val airportDeparture: AirportDTO? = null,
    // Аэропорт прилёта
    val airportArrival: AirportDTO? = null,
    // Тип полёта
    val flightType: ChipIconKind? = null,
    // Класс полёта
    val flightClass: ChipAlignKind? = null,
    val flightNumber: String? = null,
    // Дата вылета
    val departureDateTime: String? = null,
    // Дата прилёта
    val arrivalDateTime: String? = null,
    // Продолжительность полёта
    val duration: Int? = null,
    // Багаж
    val luggage: LuggageDto? = null,
    // Ручная кладь
    val handLuggage: LuggageDto? = null,
    // Стыковка
    val connection: FlightConnectingDTO? = null,
    // Тип самолёта
    val airplaneType: ChipShapeKind? = null,
    // Тариф
    val tariffName: String? = null,
    // Возврат
    val refund: String? = null,
    // Обмен
    val change: String? = null
)
