package app.travel.model

import app.travel.entity.LogicEntity
import app.travel.model.date.DateValue

/**
 * Data class, so equals, hashCode and toString are built from every constructor property.
 * hotelPlacesAvailable, startDate, endDate, documentsType and cancellationPolicy are the ones that
 * are not overrides.
 */
data class HotelOffer(
    override val identity: String,                    // айди предложения
    override val price: Int,                          // стоимость
    override val nights: Int,                         // количество ночей
    override val checkInDate: DateValue,              // дата заезда в отель
    override val touristGroup: TouristGroup,
    override val meal: Meal2,                  // питание
    override val country: SimpleCountry,              // страна
    override val resort: SimpleResort,                // курорт
    override val hotel: SimpleHotel,                  // отель
    val hotelPlacesAvailable: Int,            // количество доступных мест
    override val operator: Operator2,          // оператор тура
    override val room: SimpleRoom,                    // комната
    override val isCashbackAvailable: Boolean,        // есть ли кэшбэк
    val startDate: DateValue,
    val endDate: DateValue,
    override val hasBaseMedicalInsurance: Boolean,    // есть ли базовая медицинская страховка
    val documentsType: Int,
    val cancellationPolicy: CancellationPolicy2 // политика отмены
) : LogicEntity()
