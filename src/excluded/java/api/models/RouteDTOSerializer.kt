/*
 * Hand-written kotlinx.serialization serializer for RouteDTO that writes and reads six fields in a
 * fixed element order. The descriptor, childSerializers and the index cases in serialize and
 * deserialize all share that order, so changing one means changing all of them. The two FlightDTO
 * legs are delegated to FlightDTOSerializer. Decoding records each field it sees in a bitmask and
 * passes that mask to the RouteDTO constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RouteDTOSerializer : GeneratedSerializer<RouteDTO> {
    /**
     * Element positions 0 to 5 here are the indexes used by every encode and decode call below.
     * The boolean marks whether the element may be missing from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.RouteDTO", this, 6).apply {
        addElement("id", false)
        addElement("there", false)
        addElement("back", false)
        // bookingUrl is the only optional element, so it is the only one that serialize may skip.
        addElement("bookingUrl", true)
        addElement("additionalTax", false)
        addElement("pk", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    /**
     * The entries line up with the descriptor: id, there, back, a nullable bookingUrl,
     * additionalTax and pk.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), FlightDTOSerializer, FlightDTOSerializer, String.serializer().nullable, Int.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: RouteDTO) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeSerializableElement(descriptor, 1, FlightDTOSerializer, value.there)
        output.encodeSerializableElement(descriptor, 2, FlightDTOSerializer, value.back)
        // A null bookingUrl is left out unless the encoder's configuration asks for default values
        // to be written.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.bookingUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.bookingUrl)
        }
        output.encodeIntElement(descriptor, 4, value.additionalTax)
        output.encodeStringElement(descriptor, 5, value.pk)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RouteDTO {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // Starts at 0 because an Int cannot be null, so it holds that value until index 4 is
        // decoded.
        var additionalTax = 0
        // Bitmask of decoded elements, where element n sets bit 2^n; id gives 1 and pk gives 32.
        var seen = 0
        var id: String? = null
        var there: FlightDTO? = null
        var back: FlightDTO? = null
        var bookingUrl: String? = null
        var pk: String? = null
        var decoding = true
        while (decoding) {
            // The decoder returns -1 when the structure has no more elements. Fields may arrive in
            // any order.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The earlier value is passed in, so a repeated key is decoded with it as the
                    // previous value.
                    there = input.decodeSerializableElement(descriptor, 1, FlightDTOSerializer, there) as FlightDTO
                    seen = seen or 2
                }
                2 -> {
                    back = input.decodeSerializableElement(descriptor, 2, FlightDTOSerializer, back) as FlightDTO
                    seen = seen or 4
                }
                3 -> {
                    bookingUrl = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), bookingUrl) as String?
                    seen = seen or 8
                }
                4 -> {
                    additionalTax = input.decodeIntElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    pk = input.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask goes first. For example, input with every field except bookingUrl gives
        // 1+2+4+16+32 = 55, with bookingUrl still null.
        return RouteDTO(seen, id, there, back, bookingUrl, additionalTax, pk)
    }
}
