/*
 * Converts HotelCategoryDto to and from a structure with an Int "id" and a String "name".
 * deserialize collects the elements in whatever order the decoder reports them and marks each one
 * seen in seenMask, id as bit 1 and name as bit 2. It builds the result once DECODE_DONE ends the
 * loop. serialize writes id, then name.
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
object HotelCategoryDTOSerializer : GeneratedSerializer<HotelCategoryDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.HotelCategoryDTO", this, 2).apply {
        addElement("id", false)
        addElement("name", false)
    }
    /**
     * Position in this array is the element index: Int for id at 0, String for name at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): HotelCategoryDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var id = 0
        // Stays null when name is absent from the input.
        var name: String? = null
        //region *** fields parsing ***
        loopFields@ while (true) {
            // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException, which leaves
            // the method before endStructure is called.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    id = compositeDecoder.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 1)
                    // With both elements present the mask is 1 or 2 = 3; with only id it is 1 and
                    // name is null.
                    seenMask = seenMask or 2
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        val t: HotelCategoryDto = HotelCategoryDto(id = id, name = name, seenMask = seenMask)
        return t
    }
    override fun serialize(encoder: Encoder, value: HotelCategoryDto) {
        val structBuilder = encoder.beginStructure(descriptor)
        structBuilder.encodeIntElement(descriptor, 0, value.id)
        structBuilder.encodeStringElement(descriptor, 1, value.name)
        structBuilder.endStructure(descriptor)
    }
}
