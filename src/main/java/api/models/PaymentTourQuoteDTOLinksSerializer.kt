/*
 * Serializer for Links, with three required string elements: searchPage, hotelPage and tourPage.
 * deserialize collects each element as it is reported and tracks it in a bit mask. It throws a
 * missing-field error unless all three bits are set. serialize always writes all three strings in
 * index order.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PaymentTourQuoteDTOLinksSerializer : GeneratedSerializer<Links> {
    /**
     * The serial name marks Links as nested in PaymentTourQuoteDTO, and the element order here
     * fixes the indices 0, 1 and 2 used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentTourQuoteDTO.Links", this, 3).apply {
        addElement("searchPage", false)
        addElement("hotelPage", false)
        addElement("tourPage", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer instance is shared by all three elements because they have the
        // same type.
        val t = String.serializer()
        return arrayOf<KSerializer<*>>(t, t, t)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): Links {
        val desc = descriptor
        // Bits 1, 2 and 4 stand for searchPage, hotelPage and tourPage, and all three set gives 7.
        var seenItems = 0
        var index: Int
        var readAll = false
        var searchPage: String? = null
        var hotelPage: String? = null
        var tourPage: String? = null
        val composite = decoder.beginStructure(desc)
        while (!readAll) {
            index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    readAll = true
                    continue
                }
                0 -> {
                    searchPage = composite.decodeStringElement(desc, 0)
                    seenItems = seenItems or 1
                }
                1 -> {
                    hotelPage = composite.decodeStringElement(desc, 1)
                    seenItems = seenItems or 2
                }
                2 -> {
                    tourPage = composite.decodeStringElement(desc, 2)
                    seenItems = seenItems or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // every non-optional element must have been read
        if ((seenItems and 7) != 7) throwMissingFieldException(seenItems, 7, desc)
        // The !! assertions hold because the mask check above throws when any string was not read.
        // For example, mask 5 (hotelPage absent) never gets here.
        return Links(searchPage!!, hotelPage!!, tourPage!!)
    }

    override fun serialize(encoder: Encoder, value: Links) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.searchPage)
        composite.encodeStringElement(desc, 1, value.hotelPage)
        composite.encodeStringElement(desc, 2, value.tourPage)
        composite.endStructure(desc)
    }
}
