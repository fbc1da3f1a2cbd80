/*
 * Encodes and decodes City2 as a two-element structure of an Int id and a String name. Decoded
 * fields are gathered into a presence bitmask, which is handed with them to a City2 constructor.
 */
package app.travel.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CitySerializer : GeneratedSerializer<City2> {

    override val descriptor: SerialDescriptor

    init {
        val f = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KCity", CitySerializer, 2)
        f.addElement("id", false)
        f.addElement("name", false)
        this.descriptor = f
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): City2 {
        val it = decoder.beginStructure(descriptor)
        var text: String? = null
        var decoding = true
        var seen = 0
        // id starts at 0 only as an initial value. Whether it was actually read is shown by bit 1
        // of seen, not by its value.
        var id = 0
        // Elements may arrive in any order. -1 ends the loop, and any index other than 0 or 1
        // throws UnknownFieldException.
        while (decoding) {
            val index = it.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw UnknownFieldException(index)
                    }
                    text = it.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                } else {
                    id = it.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
            } else {
                decoding = false
            }
        }
        it.endStructure(descriptor)
        // Example: input with only name gives seen = 2 and id = 0. The mask, not the zero, tells
        // this apart from an id that really is 0.
        return City2(seen, id, text)
    }

    override fun serialize(encoder: Encoder, value: City2) {
        val it = encoder.beginStructure(descriptor)
        it.encodeIntElement(descriptor, 0, value.id)
        // Both elements are always written, in the index order the descriptor declares.
        it.encodeStringElement(descriptor, 1, value.name)
        it.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
