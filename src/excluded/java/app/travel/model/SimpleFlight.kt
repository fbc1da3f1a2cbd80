/*
 * Holds one flight as its legs, an optional duration and the ids of its transfers.
 * SimpleFlightSerializer decodes the fields into a presence bitmask and passes it to the secondary
 * constructor. It also reads the companion's lazily built list serializers by element index.
 */
package app.travel.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = SimpleFlightSerializer::class)
data class SimpleFlight(val legs: List<Leg>, val duration: Int?, val transfersIds: List<String>) {

    // Used by the serializer: fails unless all three fields were decoded.
    constructor(seen: Int, legs: List<Leg>?, duration: Int?, transfersIds: List<String>?) : this(
        run {
            // Bits 1, 2 and 4 stand for legs, duration and transfersIds. With duration absent the
            // mask is 5, and 5 and 7 gives 5, not 7, so this throws.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, SimpleFlightSerializer.descriptor)
            }
            legs!!
        },
        duration,
        transfersIds!!,
    )

    override fun toString(): String =
        "KSimpleFlight(legs=$legs, duration=$duration, transfersIds=$transfersIds)"

    companion object {
        /**
         * Slot 1 is null because the serializer builds the nullable Int serializer for duration in
         * place.
         */
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Leg.serializer()) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        )

        val EMPTY: SimpleFlight = SimpleFlight(emptyList(), null, emptyList())
    }
}
