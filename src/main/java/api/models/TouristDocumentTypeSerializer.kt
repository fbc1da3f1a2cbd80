/*
 * Maps ChipDensityKind to and from a single string value using its code property.
 */
package api.models

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TouristDocumentTypeSerializer : KSerializer<ChipDensityKind> {

    /**
     * The descriptor declares a STRING primitive, matching serialize, which writes only
     * value.code. deserialize catches any exception from decodeString and then falls back to the
     * foreign-passport default.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TouristDocumentTypeDTO", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: ChipDensityKind) =
        encoder.encodeString(value.code)

    // Unreadable or unknown codes fall back to a foreign passport.
    override fun deserialize(decoder: Decoder): ChipDensityKind = 
        (try { decoder.decodeString() } catch (e: Exception) { null })
            .let { ChipDensityKind.lookup[it] }
            ?: ChipDensityKind.TouristForeignPassport
}
