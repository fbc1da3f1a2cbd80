/*
 * Hand-written kotlinx.serialization serializer that maps InsuranceInfoDTO to a two-key structure:
 * an issuer string and a positions list. The descriptor fixes the element names and indices, and
 * childSerializers supplies each element's serializer in that same index order. deserialize and
 * serialize walk the elements by those indices. The list serializer comes from the DTO's
 * lazySerializers table at index 1, so that entry must stay a list-of-strings serializer.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object InsuranceInfoSerializer : GeneratedSerializer<InsuranceInfoDTO> {

    /**
     * Both elements are declared non-optional, so deserialize rejects input that lacks either key.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.InsuranceInfoDTO", this, 2).apply {
            addElement("issuer", false)
            addElement("positions", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        InsuranceInfoDTO.lazySerializers[1].value,
    )

    override fun deserialize(decoder: Decoder): InsuranceInfoDTO {
        val input              = decoder.beginStructure(descriptor)
        val lazies             = InsuranceInfoDTO.lazySerializers

        // Each b flag records that its key was seen; the object is built only when every flag is
        // set, otherwise MissingFieldException names the absent key.
        var _issuer: String?     = null; var b0 = false
        var _positions      : List<String>?     = null; var b1 = false

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                 0 -> { _issuer = input.decodeStringElement(descriptor, 0); b0 = true; continue@loop }
                 // A repeated key overwrites the earlier value, and the earlier one is passed to
                 // the element decoder as the previous value.
                 1 -> { _positions = input.decodeSerializableElement(descriptor, 1, lazies[1].value as KSerializer<List<String>>, _positions); b1 = true; continue@loop }
                -1 -> break@loop
                 else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        return InsuranceInfoDTO(
            issuer = if (b0) _issuer!! else throw MissingFieldException("issuer", descriptor.serialName),
            positions     = if (b1) _positions!!      else throw MissingFieldException("positions", descriptor.serialName),
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: InsuranceInfoDTO) {
        val output  = encoder.beginStructure(descriptor)
        val lazies  = InsuranceInfoDTO.lazySerializers

        output.encodeStringElement(descriptor, 0, value.issuer)
        output.encodeSerializableElement(descriptor, 1, lazies[1].value as KSerializer<List<String>>, value.positions)
        output.endStructure(descriptor)
    }
}
