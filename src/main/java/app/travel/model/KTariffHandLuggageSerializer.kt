/*
 * Converts KTariffHandLuggage to and from a two-element structure (places, weight), and each
 * element may carry null. deserialize reads the indices the decoder reports and marks each one it
 * sees in a bit mask. It throws MissingFieldException if either element never appeared, so
 * presence is checked separately from the value being null. serialize always writes both elements,
 * including nulls, so its output satisfies that check.
 */
package app.travel.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object KTariffHandLuggageSerializer : GeneratedSerializer<KTariffHandLuggage> {
    
    /**
     * Both element descriptors are nullable, which lets a null value be written and read as a
     * present element.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.zalrorio.feature_search.domain.models.KTariffHandLuggage") {
                    element("places", Int.serializer().nullable.descriptor)
                    element("weight", Int.serializer().nullable.descriptor)
                }

    
    /**
     * Entries follow the descriptor's element order, index 0 for places and index 1 for weight.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(Int.serializer().nullable,
            Int.serializer().nullable)

    
    override fun deserialize(decoder: Decoder): KTariffHandLuggage {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        
        // Bit 0 marks places and bit 1 marks weight; a mask of 0x3 means both were seen.
        var inputMask: Int = 0
        var places: Int? = null
        var weight: Int? = null
        
        var loop = true
        while (loop) {
            when (val i = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // Reads the value, or null, through the non-null Int serializer, and passes
                    // the earlier value so a repeated element can be merged.
                    places = input.decodeNullableSerializableElement(this.descriptor, 0, Int.serializer(), places)
                    inputMask = inputMask or 0x1
                }
                1 -> {
                    weight = input.decodeNullableSerializableElement(this.descriptor, 1, Int.serializer(), weight)
                    inputMask = inputMask or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // both elements are required, even when their value is null
        if ((inputMask and 0x3) != 0x3) {
            // Maps each clear bit to its element name; a mask of 0x1 yields ["weight"].
            val missingFields = (0 until desc.elementsCount)
                .filter { (inputMask and (1 shl it)) == 0 }
                .map { desc.getElementName(it) }
            throw MissingFieldException(missingFields, desc.serialName)
        }
        return KTariffHandLuggage(
            places = places,
            weight = weight
)
    }

    
    /**
     * Writes nulls explicitly instead of skipping them, because the matching deserialize rejects
     * input without both elements.
     */
    override fun serialize(encoder: Encoder, value: KTariffHandLuggage) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeNullableSerializableElement(this.descriptor, 0, Int.serializer(), value.places)
        output.encodeNullableSerializableElement(this.descriptor, 1, Int.serializer(), value.weight)
        output.endStructure(desc)
    }


}
