package api.models

import kotlinx.serialization.Serializable

/**
 * Расстояния до ключевых объектов
 */
@Serializable
data class HotelDistancesDTO(
    /**
     * Расстояние до аэропорта
     */
    val airport: Int?,
    /**
     * Расстояние до пляжа
     */
    val beach: Int?,
    /**
     * Максимальное расстояние до пляжа
     */
    val beachMax: Int?,
    /**
     * Расстояние до подъёмника
     */
    val lift: Int?,
    /**
     * Расстояние до центра
     */
    val center: Int?

)
