package app.travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized name stable if this class is renamed or moved.
 */
@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KTariffCancellationPolicy")
data class TariffCancellationPolicy2(
    val refundable: Boolean?,
    val changeable: Boolean?,
    // маркер бесплатной отмены
    val refundableIsFree: Boolean?,
    // маркер бесплатного изменения
    val changeableIsFree: Boolean?
)
{
    /**
     * Labels the free flags refundableFree and changeableFree, not by their property names.
     */
    override fun toString(): String =
        "KTariffCancellationPolicy(refundable=$refundable, changeable=$changeable, " +
            "refundableFree=$refundableIsFree, changeableFree=$changeableIsFree)"

    companion object {
        /**
         * Sets all four flags to null, so none is claimed true or false.
         */
        val EMPTY = TariffCancellationPolicy2(null, null, null, null)
    }
}
