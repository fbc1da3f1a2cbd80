/*
 * Converts DestinationCountryContainerDTO to and from a structure of five required elements: two
 * ints, a country object and two criteria objects. The last two share
 * DestinationCountryCriteriaSerializer. serialize writes all five in index order with no optional
 * branches. deserialize fills locals in whatever order the decoder reports indices, sets one bit
 * per index, and hands the mask and the values to the constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DestinationCountryContainerDTOSerializer : GeneratedSerializer<DestinationCountryContainerDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.DestinationCountryContainerDTO", DestinationCountryContainerDTOSerializer, 5).apply {
            addElement("position", false)
            addElement("popular", false)
            addElement("country", false)
            addElement("capitalTourCriteria", false)
            // No element is optional, so a complete input sets seen to 1 + 2 + 4 + 8 + 16 = 31.
            addElement("regionTourCriteria", false)
        }

    override fun serialize(encoder: Encoder, value: DestinationCountryContainerDTO) {
        val descriptor = DestinationCountryContainerDTOSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.position)
        // isPopular is an Int written under the serial name popular, not a Boolean.
        composite.encodeIntElement(descriptor, 1, value.isPopular)
        composite.encodeSerializableElement(descriptor, 2, DestinationCountryDTOSerializer, value.country)
        // Elements 3 and 4 use the same serializer, so only their index and value tell them apart.
        composite.encodeSerializableElement(descriptor, 3, DestinationCountryCriteriaSerializer, value.capitalTourCriteria)
        composite.encodeSerializableElement(descriptor, 4, DestinationCountryCriteriaSerializer, value.regionTourCriteria)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DestinationCountryContainerDTO {
        val descriptor = DestinationCountryContainerDTOSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        var position = 0
        // Int locals start at 0 and object locals at null; these placeholders reach the
        // constructor when an index never arrives, and that index's bit stays clear.
        var isPopular = 0
        var country: DestinationCountryDTO? = null
        var capitalTourCriteria: DestinationCountryCriteriaDTO? = null
        var regionTourCriteria: DestinationCountryCriteriaDTO? = null
        // one bit per decoded element index, checked by the constructor
        var seen = 0
        var finished = false
        while (!finished) {
            // The loop ends only on index -1; an index above 4 throws UnknownFieldException, and a
            // repeated index overwrites the earlier value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> { finished = true; continue }
                0 -> { position = composite.decodeIntElement(descriptor, 0); seen = seen or 1; continue }
                1 -> { isPopular = composite.decodeIntElement(descriptor, 1); seen = seen or 2; continue }
                // The value read so far is passed as the previous value, so a format that supports
                // merging can combine it with the new one.
                2 -> { country = composite.decodeSerializableElement(descriptor, 2, DestinationCountryDTOSerializer, country) as DestinationCountryDTO?; seen = seen or 4; continue }
                3 -> { capitalTourCriteria = composite.decodeSerializableElement(descriptor, 3, DestinationCountryCriteriaSerializer, capitalTourCriteria) as DestinationCountryCriteriaDTO?; seen = seen or 8; continue }
                4 -> { regionTourCriteria = composite.decodeSerializableElement(descriptor, 4, DestinationCountryCriteriaSerializer, regionTourCriteria) as DestinationCountryCriteriaDTO?; seen = seen or 16; continue }
                else -> throw UnknownFieldException(index)
            }
        }
        // This call pairs with beginStructure above and closes the structure once index -1 has
        // been read.
        composite.endStructure(descriptor)
        val result = DestinationCountryContainerDTO(seen, position, isPopular, country, capitalTourCriteria, regionTourCriteria)
        return result
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * The order must match the element indices, so the criteria serializer is listed twice, for
     * elements 3 and 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer, DestinationCountryDTOSerializer, DestinationCountryCriteriaSerializer, DestinationCountryCriteriaSerializer)
}
