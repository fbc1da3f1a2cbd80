/*
 * Converts KResort to and from a four-element structure (id, name, country, isPopular) for
 * kotlinx.serialization, and delegates the nested country to SimpleCountrySerializer. The
 * descriptor fixes each element's index, and deserialize, serialize and childSerializers all rely
 * on those same indices 0 to 3. deserialize takes elements in whatever order the decoder reports
 * them, sets one bit in a mask for each index it sees, and throws if any bit is still clear once
 * the structure ends. serialize always writes all four elements in index order.
 */
package app.travel.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object KResortSerializer : GeneratedSerializer<KResort> {
    
    /**
     * Element positions here define the indices used by every decode and encode call below, and
     * the serial name is what a MissingFieldException reports.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.zalrorio.feature_search.domain.models.KResort") {
                    element("id", Int.serializer().descriptor)
                    element("name", String.serializer().descriptor)
                    element("country", SimpleCountrySerializer.descriptor)
                    element("isPopular", Boolean.serializer().descriptor)
                }

    
    /**
     * Entries must stay in the same order as the descriptor's elements, because index n here
     * describes element n.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(Int.serializer(),
            String.serializer(),
            SimpleCountrySerializer,
            Boolean.serializer())

    
    override fun deserialize(decoder: Decoder): KResort {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        
        // Bit n is set once element n has been read; for example, reading only id and country
        // leaves the mask at 0x5.
        var inputMask: Int = 0
        var id: Int = 0
        var name: String? = null
        var country: SimpleCountry? = null
        // These starting values are never returned for a missing element, because the mask check
        // throws before the constructor is reached.
        var isPopular: Boolean = false
        
        var loop = true
        while (loop) {
            when (val i = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    id = input.decodeIntElement(this.descriptor, 0)
                    inputMask = inputMask or 0x1
                }
                1 -> {
                    name = input.decodeStringElement(this.descriptor, 1)
                    inputMask = inputMask or 0x2
                }
                2 -> {
                    // The previously decoded country is passed in, so a repeated element can be
                    // merged by the decoder instead of being read from scratch.
                    country = input.decodeSerializableElement(this.descriptor, 2, SimpleCountrySerializer, country)
                    inputMask = inputMask or 0x4
                }
                3 -> {
                    isPopular = input.decodeBooleanElement(this.descriptor, 3)
                    inputMask = inputMask or 0x8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // all four elements are required
        if ((inputMask and 0xF) != 0xF) {
            // Collects the names whose bits are clear; a mask of 0xB leaves bit 2 clear and yields
            // ["country"].
            val missingFields = (0 until desc.elementsCount)
                .filter { (inputMask and (1 shl it)) == 0 }
                .map { desc.getElementName(it) }
            throw MissingFieldException(missingFields, desc.serialName)
        }
        // The non-null assertions cannot fail here, because the mask check has already confirmed
        // that name and country were both assigned.
        return KResort(
            id = id,
            name = name!!,
            country = country!!,
            isPopular = isPopular
)
    }

    
    override fun serialize(encoder: Encoder, value: KResort) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeIntElement(this.descriptor, 0, value.id)
        output.encodeStringElement(this.descriptor, 1, value.name)
        output.encodeSerializableElement(this.descriptor, 2, SimpleCountrySerializer, value.country)
        output.encodeBooleanElement(this.descriptor, 3, value.isPopular)
        output.endStructure(desc)
    }


}
