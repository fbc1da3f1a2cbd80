/*
 * Converts a SimpleCountry to and from a two-element structure (id, then name), reading the
 * elements in whatever order the decoder yields them and passing SimpleCountry's constructor a bit
 * mask of which ones arrived.
 */
package app.travel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Reads and writes a SimpleCountry as {id, name} (serial name KSimpleCountry). */
object SimpleCountrySerializer : KSerializer<SimpleCountry> {
    /**
     * The element order here fixes the indices 0 (id) and 1 (name) that deserialize and serialize
     * use.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.zalrorio.feature_search.domain.models.KSimpleCountry") {
            element("id", Int.serializer().descriptor)
            element("name", String.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): SimpleCountry = decoder.decodeStructure(descriptor) {
        // Bit 1 records id and bit 2 records name: a payload with only id gives 1, and one with
        // both gives 3.
        var seen = 0
        var id = 0
        var name: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { id = decodeIntElement(descriptor, 0); seen = seen or 1 }
                1 -> { name = decodeStringElement(descriptor, 1); seen = seen or 2 }
                // DECODE_DONE ends the loop, and any index other than 0 or 1 throws.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException("Unknown index $index")
            }
        }
        // An absent id stays 0 and an absent name stays null; the mask tells the constructor which
        // fields were actually read.
        SimpleCountry(seen, id, name)
    }

    /**
     * Both elements are always written, in index order.
     */
    override fun serialize(encoder: Encoder, value: SimpleCountry) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.id)
        encodeStringElement(descriptor, 1, value.name)
    }
}
