/*
 * Serializes RegionDTO as a five-element structure: id, name, isRegionCapital, departureCity and
 * phoneNumber, in that index order. The descriptor, childSerializers, the decode loop and
 * serialize all rely on those indices lining up. isRegionCapital is read and written as an Int and
 * stored in the regionCapital property. departureCity is handed to CityDTOSerializer as a nested
 * structure.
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
object RegionSerializer : GeneratedSerializer<RegionDTO> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.RegionDTO", this, 5).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("isRegionCapital", false)
            addElement("departureCity", false)
            addElement("phoneNumber", false)
        }

    /**
     * Entry i supplies the descriptor for element i, so reordering here without also reordering
     * the descriptor would give elements the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        CityDTOSerializer,
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): RegionDTO {
        val input              = decoder.beginStructure(descriptor)

        // The Int and String slots start at placeholder values, so the b flags decide presence,
        // not the values; input with id 0 still sets b0 and is accepted.
        var _id: Int     = 0; var b0 = false
        var _name      : String     = ""; var b1 = false
        var _regionCapital: Int     = 0; var b2 = false
        var _departureCity : CityDto?     = null; var b3 = false
        var _phoneNumber : String?     = null; var b4 = false

        loop@ while (true) {
            // decodeElementIndex returns -1 once the structure has no more keys, which ends the
            // loop; any other index beyond 4 is rejected as unknown.
            when (val index = input.decodeElementIndex(descriptor)) {
                 0 -> { _id = input.decodeIntElement(descriptor, 0); b0 = true; continue@loop }
                 1 -> { _name = input.decodeStringElement(descriptor, 1); b1 = true; continue@loop }
                 2 -> { _regionCapital            = input.decodeIntElement(descriptor, 2); b2 = true; continue@loop }
                 3 -> { _departureCity = input.decodeSerializableElement(descriptor, 3, CityDTOSerializer, _departureCity); b3 = true; continue@loop }
                 4 -> { _phoneNumber = input.decodeStringElement(descriptor, 4); b4 = true; continue@loop }
                -1 -> break@loop
                 else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // Worked case: input that holds id, name, isRegionCapital and departureCity but no
        // phoneNumber leaves b4 false, so construction throws MissingFieldException for
        // phoneNumber.
        return RegionDTO(
            id = if (b0) _id else throw MissingFieldException("id", descriptor.serialName),
            name     = if (b1) _name      else throw MissingFieldException("name", descriptor.serialName),
            regionCapital= if (b2) _regionCapital           else throw MissingFieldException("isRegionCapital", descriptor.serialName),
            departureCity = if (b3) _departureCity!!      else throw MissingFieldException("departureCity", descriptor.serialName),
            phoneNumber   = if (b4) _phoneNumber!!        else throw MissingFieldException("phoneNumber", descriptor.serialName),
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: RegionDTO) {
        val output  = encoder.beginStructure(descriptor)

        // Writes every element in index order and skips none, matching the all-required
        // descriptor.
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeIntElement(descriptor, 2, value.regionCapital)
        output.encodeSerializableElement(descriptor, 3, CityDTOSerializer, value.departureCity)
        output.encodeStringElement(descriptor, 4, value.phoneNumber)
        output.endStructure(descriptor)
    }
}
