/*
 * Converts the nested TourDTO.Nights to and from a structure of two Int elements, "hotel" and
 * "tour". deserialize takes the elements in whatever order the decoder yields them and sets bit 1
 * for hotel and bit 2 for tour in seenMask. Once DECODE_DONE arrives, it passes both counts and
 * the mask to the Nights constructor. serialize writes hotel, then tour.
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
object TourNightsSerializer : GeneratedSerializer<TourDTO.Nights> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TourDTO.Nights", this, 2).apply {
        addElement("hotel", false)
        addElement("tour", false)
    }
    /**
     * One Int serializer per element index: hotel at 0, tour at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): TourDTO.Nights {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var hotel = 0
        // Both counts default to 0, so an absent element shows only through its cleared mask bit.
        var tour = 0
        //region *** fields parsing ***
        loopFields@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    hotel = compositeDecoder.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    tour = compositeDecoder.decodeIntElement(descriptor, 1)
                    // An input with only tour = 7 gives hotel 0, tour 7 and a mask of 2; with both
                    // present the mask is 1 or 2 = 3.
                    seenMask = seenMask or 2
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        val t: TourDTO.Nights = TourDTO.Nights(hotel = hotel, tour = tour, seenMask = seenMask)
        return t
    }
    override fun serialize(encoder: Encoder, value: TourDTO.Nights) {
        val structBuilder = encoder.beginStructure(descriptor)
        // The write order follows the descriptor indices, so hotel is always encoded before tour.
        structBuilder.encodeIntElement(descriptor, 0, value.hotel)
        structBuilder.encodeIntElement(descriptor, 1, value.tour)
        structBuilder.endStructure(descriptor)
    }
}
