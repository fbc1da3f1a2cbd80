/*
 * Reads and writes PaymentRouteDTO.Flights as a pair of optional, nullable PaymentFlightDTO
 * values, there and back, both handled by PaymentFlightDTOSerializer. Decoding leaves any absent
 * element null. Encoding leaves out a null element unless the format asks for defaults, so a
 * flights object with neither value set becomes an empty structure.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PaymentRouteFlightsSerializer : GeneratedSerializer<PaymentRouteDTO.Flights> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentRouteDTO.Flights", this, 2).apply {
            // true marks both elements optional, so their absence from input is not an error.
            addElement("there", true)
            addElement("back", true)
        }

    /**
     * Both child serializers are wrapped with nullable to match the descriptor entries. Decode and
     * encode pass the plain serializer to the nullable element calls, which deal with the null
     * marker themselves.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val flightSerializer = PaymentFlightDTOSerializer
        return arrayOf(flightSerializer.nullable, flightSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): PaymentRouteDTO.Flights {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var there: PaymentFlightDTO? = null
        var back: PaymentFlightDTO? = null
        var seenMask: Int = 0
        var shouldContinue: Boolean = true

        while (shouldContinue) {
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0                            -> {
                    // An explicit null in the input decodes to null here, the same result as
                    // omitting the key.
                    there = compositeDecoder.decodeNullableSerializableElement(descriptor,
                        0,
                        PaymentFlightDTOSerializer,
                        there)
                    seenMask = seenMask or 0x1
                }
                1                            -> {
                    back = compositeDecoder.decodeNullableSerializableElement(descriptor,
                        1,
                        PaymentFlightDTOSerializer,
                        back)
                    seenMask = seenMask or 0x2
                }
                else                         -> throw UnknownFieldException(index)
            }

        }
        compositeDecoder.endStructure(descriptor)
        return PaymentRouteDTO.Flights(
            there = there,
            back = back,
        )
    }

    override fun serialize(encoder: Encoder, value: PaymentRouteDTO.Flights): Unit {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        // null is this element's default, so it is skipped unless shouldEncodeElementDefault says
        // defaults are wanted. For example, there set and back null gives only a there key, and
        // decoding that yields back = null again.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.there != null) {
            encoder.encodeNullableSerializableElement(descriptor,
                0,
                PaymentFlightDTOSerializer,
                value.there)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.back != null) {
            encoder.encodeNullableSerializableElement(descriptor,
                1,
                PaymentFlightDTOSerializer,
                value.back)
        }
        encoder.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
