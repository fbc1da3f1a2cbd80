/*
 * Converts MealDto to and from a structure of "id", an optional "code" and "name". deserialize
 * fills one local per element index and tracks the elements it has seen in seenMask with bits 1, 2
 * and 4. It passes the values and the mask to the MealDto constructor. serialize writes id and
 * name every time but writes code only under the condition shown there, so encoded output may lack
 * code while decoding still accepts it.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MealDTOSerializer : GeneratedSerializer<MealDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.MealDTO", this, 3).apply {
        addElement("id", false)
        // The true flag marks code as optional, so a format may accept input where it is missing.
        addElement("code", true)
        addElement("name", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): MealDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var id = 0
        // An absent code stays null here and its bit stays clear: an input with only id and name
        // gives a mask of 1 or 4 = 5.
        var code: String? = null
        var name: String? = null
        //region *** fields parsing ***
        loopFields@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    id = compositeDecoder.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    code = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        val t: MealDto = MealDto(id = id, code = code, name = name, seenMask = seenMask)
        return t
    }
    override fun serialize(encoder: Encoder, value: MealDto) {
        val structBuilder = encoder.beginStructure(descriptor)
        structBuilder.encodeIntElement(descriptor, 0, value.id)
        // code is left out only when the format says defaults need not be written and code is
        // empty. With Json's default settings, an empty code is omitted and a non-empty one is
        // written.
        if (structBuilder.shouldEncodeElementDefault(descriptor, 1) || value.code != "") {
            structBuilder.encodeStringElement(descriptor, 1, value.code)
        }
        structBuilder.encodeStringElement(descriptor, 2, value.name)
        structBuilder.endStructure(descriptor)
    }
}
