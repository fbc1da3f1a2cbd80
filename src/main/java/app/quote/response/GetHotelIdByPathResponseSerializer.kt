/*
 * Reads and writes GetHotelIdByPathResponseDTO as a structure with one Int element, hotelId.
 * Decoding gathers the value and a bitmask of which elements appeared, then passes both to the DTO
 * constructor. Encoding writes hotelId every time.
 */
package app.quote.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GetHotelIdByPathResponseSerializer :
    GeneratedSerializer<GetHotelIdByPathResponseDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.response.GetHotelIdByPathResponseDTO",
            this,
            1,
        ).apply {
            // Not optional, as the false flag says. Its position 0 ties it to index 0 in both
            // deserialize and serialize and to Int.serializer() in childSerializers.
            addElement("hotelId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): GetHotelIdByPathResponseDTO {
        // The seen bitmask gets bit 0 when hotelId is decoded. For example, {"hotelId": 42} yields
        // seen 1 and hotelId 42, while {} yields seen 0 and hotelId 0.
        var seen = 0
        var hotelId = 0
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var shouldDecode = true
        while (shouldDecode) {
            // The loop stops on -1, the end of the structure. Any index besides 0 triggers
            // UnknownFieldException.
            val decodedSize = composite.decodeElementIndex(descriptor)
            when (decodedSize) {
                -1 -> shouldDecode = false
                0 -> {
                    hotelId = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(decodedSize)
            }
        }
        // Must follow the loop so the decoder leaves the structure it entered.
        composite.endStructure(descriptor)
        return GetHotelIdByPathResponseDTO(
            seen,
            hotelId,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: GetHotelIdByPathResponseDTO
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // hotelId is always emitted at index 0.
        composite.encodeIntElement(descriptor, 0, value.hotelId)
        composite.endStructure(descriptor)
    }
}
