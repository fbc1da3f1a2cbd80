/*
 * Holds a flight's legs, optional route time in minutes and transfer ids, serialized by
 * SimpleFlightDTOSerializer, which reads its list serializers from the companion array.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable(with = SimpleFlightDTOSerializer::class)
data class SimpleFlightDTO(
    val legs: List<FlightLegDTO?>,
    val routeTimeInMinutes: Int?,
    val transfersIds: List<Long?>,
) {
    /**
     * Slots match element indices; slot 1 is null because the serializer builds the nullable Int
     * serializer inline.
     */
    companion object {
        // element serializers by index, built on first use
        internal val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(FlightLegDTO.serializer().nullable)
            },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(Long.serializer().nullable)
            }
        )
    }
}
