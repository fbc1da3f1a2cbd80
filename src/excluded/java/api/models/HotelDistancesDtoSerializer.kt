/*
 * Converts HotelDistancesDTO to and from any kotlinx.serialization format as a structure of five
 * nullable integer elements: airport, beach, beachMax, lift and center. The descriptor fixes each
 * element's name and index, and childSerializers gives the matching element serializers.
 * deserialize reads elements in whatever order the decoder reports them and records which ones it
 * saw, while serialize writes all five in index order. Both directions open the structure with
 * beginStructure and close it with endStructure on the same descriptor.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HotelDistancesDtoSerializer : GeneratedSerializer<HotelDistancesDTO> {
    /**
     * Element indices follow the addElement order below, from 0 for airport through 4 for center.
     * deserialize, serialize and childSerializers all use this numbering, so reordering it in one
     * place and not the others mixes up the fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.HotelDistancesDTO",
            this, 5).apply {
        addElement("airport", false)
        addElement("beach", false)
        addElement("beachMax", false)
        addElement("lift", false)
        addElement("center", false)
    }

    /**
     * Index-aligned with the descriptor; each entry is the Int serializer wrapped to accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable)

    override fun deserialize(decoder: Decoder): HotelDistancesDTO {
        val descriptor = this.descriptor
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag = true
        // bit mask of the elements read so far
        var index = 0
        var airport: Int? = null
        var beach: Int? = null
        var beachMax: Int? = null
        var lift: Int? = null
        var center: Int? = null
        // Loops until the decoder reports DECODE_DONE, and an index outside 0..4 throws
        // UnknownFieldException. Each element sets its own bit, so input with only beach and
        // center gives a mask of 2 or 16 = 18. A repeated key overwrites the value while its bit
        // stays set.
        do {
            val inputFlag
                    : Int = input.decodeElementIndex(descriptor)
            when (inputFlag) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    airport = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), airport) as Int?
                    index = index or 1
                }
                1 -> {
                    beach = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), beach) as Int?
                    index = index or 2
                }
                2 -> {
                    beachMax = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), beachMax) as Int?
                    index = index or 4
                }
                3 -> {
                    lift = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), lift) as Int?
                    index = index or 8
                }
                4 -> {
                    center = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), center) as Int?
                    index = index or 16
                }
                else -> throw UnknownFieldException(inputFlag)
            }
        } while (flag)
        input.endStructure(descriptor)
        // The mask comes first, then the five values in index order. An element never seen stays
        // null here, the same as one decoded as null, so only the mask tells the two apart.
        return HotelDistancesDTO(index, airport, beach,
                beachMax, lift, center)

    }

    override fun serialize(encoder: Encoder, value: HotelDistancesDTO) {
        val descriptor = this.descriptor
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Writes every element, including null ones, with no shouldEncodeElementDefault check.
        output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.airport)
        output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.beach)
        output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.beachMax)
        output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.lift)
        output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.center)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}
