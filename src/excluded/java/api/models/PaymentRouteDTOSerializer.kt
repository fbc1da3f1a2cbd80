/*
 * Converts PaymentRouteDTO to and from a structure of three required elements: a string id, an int
 * additionalTax and a flights object handled by PaymentRouteFlightsSerializer. serialize writes
 * all three in index order. deserialize collects them in any order, marking each index in a bit
 * mask that goes to the constructor with the values.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentRouteDTOSerializer : GeneratedSerializer<PaymentRouteDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentRouteDTO", PaymentRouteDTOSerializer, 3).apply {
            addElement("id", false)
            addElement("additionalTax", false)
            // All three elements are required, so a full input gives seen = 1 + 2 + 4 = 7.
            addElement("flights", false)
        }

    override fun serialize(encoder: Encoder, value: PaymentRouteDTO) {
        val descriptor = PaymentRouteDTOSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeIntElement(descriptor, 1, value.additionalTax)
        // flights is written with PaymentRouteFlightsSerializer; the same serializer reads it back
        // at index 2 and appears third in childSerializers.
        composite.encodeSerializableElement(descriptor, 2, PaymentRouteFlightsSerializer, value.flights)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PaymentRouteDTO {
        val descriptor = PaymentRouteDTOSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        // id and flights start as null and additionalTax as 0 until the decoder supplies them.
        var id: String? = null
        var additionalTax = 0
        var flights: FlightsDTO? = null
        // one bit per decoded element index, checked by the constructor
        var seen = 0
        var finished = false
        while (!finished) {
            // Index -1 stops the loop, and the decoder decides the order, so elements can arrive
            // in any sequence.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> { finished = true; continue }
                0 -> { id = composite.decodeStringElement(descriptor, 0); seen = seen or 1; continue }
                1 -> { additionalTax = composite.decodeIntElement(descriptor, 1); seen = seen or 2; continue }
                // The decoded value is cast to FlightsDTO?, and any other type fails with
                // ClassCastException.
                2 -> { flights = composite.decodeSerializableElement(descriptor, 2, PaymentRouteFlightsSerializer, flights) as FlightsDTO?; seen = seen or 4; continue }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        val result = PaymentRouteDTO(seen, id, additionalTax, flights)
        return result
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Indices 0, 1 and 2 map to these serializers in turn.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer, PaymentRouteFlightsSerializer)
}
