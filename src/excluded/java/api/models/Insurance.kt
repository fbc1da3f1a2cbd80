/*
 * Holds a total price and a list of policies whose entries may be null; the custom serializer
 * takes its list serializer from the companion's index-keyed array.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable(with = InsuranceProductSerializer::class)
data class Insurance(
    val totalPrice: Int,
    val policies: List<InsuranceProductPolicyDto?>,
) : InsuranceBase() {
    /**
     * Slot 0 is null because the serializer uses Int.serializer() directly for totalPrice.
     */
    companion object {
        // element serializers by index, built on first use
        internal val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(InsuranceProductPolicyDto.serializer().nullable)
            }
        )
    }
}
