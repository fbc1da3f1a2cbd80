/*
 * Serializes DestinationCountryCriteriaDTO as six required elements: a string range, two int
 * ranges, a tourist group, and two integer lists keyed meals and hotelCategories. Nested values go
 * to their own serializers. The two lists reuse the lazily built serializers from the DTO's
 * companion array at indices 4 and 5. Decoding collects elements by index with seen flags and
 * builds the DTO after the structure ends; encoding writes the same indices in order.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DestinationCountryCriteriaSerializer : GeneratedSerializer<DestinationCountryCriteriaDTO> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.DestinationCountryCriteriaDTO", this, 6).apply {
            addElement("checkInDateRange", false)
            addElement("nightRange", false)
            addElement("priceRange", false)
            addElement("touristGroup", false)
            addElement("meals", false)
            addElement("hotelCategories", false)
        }

    /**
     * Index i here supplies element i's descriptor, and the two !! reads depend on the companion
     * filling slots 4 and 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringRangeDtoSerializer,
        IntRangeSerializer,
        IntRangeSerializer,
        TouristGroupDTOSerializer,
        DestinationCountryCriteriaDTO.serializers[4]!!.value,
        DestinationCountryCriteriaDTO.serializers[5]!!.value,
    )

    override fun deserialize(decoder: Decoder): DestinationCountryCriteriaDTO {
        val input              = decoder.beginStructure(descriptor)
        val lazies             = DestinationCountryCriteriaDTO.serializers

        // All six locals start null, and each b flag marks that its key arrived, so the flags
        // decide presence.
        var _checkInDateRange: StringRangeDTO?     = null; var b0 = false
        var _nightRange      : IntRangeDTO?     = null; var b1 = false
        var _priceRange      : IntRangeDTO?     = null; var b2 = false
        var _touristGroup    : TouristGroupDTO?     = null; var b3 = false
        var _meals     : List<Int>?     = null; var b4 = false
        var _hotelCategories  : List<Int>?     = null; var b5 = false

        loop@ while (true) {
            // An index of -1 ends the loop once the structure has no more keys; an index outside
            // 0..5 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                 0 -> { _checkInDateRange = input.decodeSerializableElement(descriptor, 0, StringRangeDtoSerializer, _checkInDateRange); b0 = true; continue@loop }
                 // nightRange and priceRange share one serializer; only the element index tells
                 // them apart.
                 1 -> { _nightRange = input.decodeSerializableElement(descriptor, 1, IntRangeSerializer, _nightRange); b1 = true; continue@loop }
                 2 -> { _priceRange            = input.decodeSerializableElement(descriptor, 2, IntRangeSerializer, _priceRange); b2 = true; continue@loop }
                 3 -> { _touristGroup = input.decodeSerializableElement(descriptor, 3, TouristGroupDTOSerializer, _touristGroup); b3 = true; continue@loop }
                 // The cast to a list-of-Int serializer is unchecked and relies on slots 4 and 5
                 // holding ListSerializer(Int.serializer()), as the companion sets them.
                 4 -> { _meals          = input.decodeSerializableElement(descriptor, 4, lazies[4]!!.value as KSerializer<List<Int>>, _meals); b4 = true; continue@loop }
                 5 -> { _hotelCategories         = input.decodeSerializableElement(descriptor, 5, lazies[5]!!.value as KSerializer<List<Int>>, _hotelCategories); b5 = true; continue@loop }
                -1 -> break@loop
                 else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // Worked case: input that contains every key except hotelCategories leaves b5 false, so
        // construction throws MissingFieldException naming hotelCategories and this descriptor's
        // serial name.
        return DestinationCountryCriteriaDTO(
            checkInDateRange = if (b0) _checkInDateRange!! else throw MissingFieldException("checkInDateRange", descriptor.serialName),
            nightRange     = if (b1) _nightRange!!      else throw MissingFieldException("nightRange", descriptor.serialName),
            priceRange     = if (b2) _priceRange!!     else throw MissingFieldException("priceRange", descriptor.serialName),
            touristGroup   = if (b3) _touristGroup!!           else throw MissingFieldException("touristGroup", descriptor.serialName),
            mealsIds    = if (b4) _meals!!          else throw MissingFieldException("meals", descriptor.serialName),
            hotelCategoriesIds= if (b5) _hotelCategories!!           else throw MissingFieldException("hotelCategories", descriptor.serialName),
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: DestinationCountryCriteriaDTO) {
        val output  = encoder.beginStructure(descriptor)
        val lazies  = DestinationCountryCriteriaDTO.serializers

        output.encodeSerializableElement(descriptor, 0, StringRangeDtoSerializer, value.checkInDateRange)
        output.encodeSerializableElement(descriptor, 1, IntRangeSerializer, value.nightRange)
        output.encodeSerializableElement(descriptor, 2, IntRangeSerializer, value.priceRange)
        output.encodeSerializableElement(descriptor, 3, TouristGroupDTOSerializer, value.touristGroup)
        // The DTO's mealsIds and hotelCategoriesIds are written under the keys meals and
        // hotelCategories, matching the descriptor names.
        output.encodeSerializableElement(descriptor, 4, lazies[4]!!.value as KSerializer<List<Int>>, value.mealsIds)
        output.encodeSerializableElement(descriptor, 5, lazies[5]!!.value as KSerializer<List<Int>>, value.hotelCategoriesIds)
        // endStructure closes the structure begun above; without it the encoder's structure would
        // be left open.
        output.endStructure(descriptor)
    }
}
