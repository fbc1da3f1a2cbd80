package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class Visa(
    val price: Int,
    val totalPrice: Int,
    val tourists: List<TouristVisaDTO>
) : VisaProduct() {
    /**
     * Only index 2 (tourists) needs a serializer. Indexes 0 and 1 are plain Ints and stay null.
     */
    companion object VisaCompanion {
        // Lazily created serializers by element index; only the list element needs one
        val fieldSerializers = arrayOfNulls<Lazy<KSerializer<*>>>(3).also { lazy ->
            lazy[2] = run { kotlin.lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(TouristVisaDTO.serializer()) } }
        }
    }
}
