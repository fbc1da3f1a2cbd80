/*
 * Converts SbpBank to and from a structure of three strings (id, name, logoSrc) with
 * kotlinx.serialization. The descriptor fixes each element's index, 0 to 2, and both deserialize
 * and serialize address fields by those indexes. childSerializers must list serializers in that
 * same order. Decoding reads indexes until the structure ends, records each field seen in a bit
 * mask, and passes that mask to the SbpBank constructor.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object SbpBankDtoSerializer : GeneratedSerializer<SbpBank> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SbpBankDTO") {
        element("id", String.serializer().descriptor)
        element("name", String.serializer().descriptor)
        element("logoSrc", String.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SbpBank {
        // Bit 0 marks id, bit 1 name and bit 2 logoSrc; input holding only id and logoSrc yields
        // 0b101 = 5.
        var seenMask = 0
        val __descriptor = descriptor
        val __cursor = decoder.beginStructure(__descriptor)
        // These are placeholders until the element is read; the mask, not these values, records
        // whether a field arrived.
        var id: String = ""
        var name: String = ""
        var logoSrc: String = ""
        var __decodingComplete = false
        while (!__decodingComplete) {
            // Returns the next element's index in any order, or -1 when the structure is finished;
            // a repeated key simply overwrites the earlier value.
            val __decodedIndex = __cursor.decodeElementIndex(__descriptor)
            when (__decodedIndex) {
                0 -> {
                    seenMask = seenMask or (1 shl 0)
                    id = __cursor.decodeStringElement(__descriptor, 0)
                }
                1 -> {
                    seenMask = seenMask or (1 shl 1)
                    name = __cursor.decodeStringElement(__descriptor, 1)
                }
                2 -> {
                    seenMask = seenMask or (1 shl 2)
                    logoSrc = __cursor.decodeStringElement(__descriptor, 2)
                }
                -1 -> __decodingComplete = true
                else -> { throw UnknownFieldException(__decodedIndex) }
            }
        }

        // The structure must be closed after the loop so the decoder can check and consume the
        // closing token before the object is built.
        __cursor.endStructure(__descriptor)
        return SbpBank(id, seenMask, name, logoSrc)
    }

    /**
     * All three fields are always written in descriptor order, whatever mask the instance was
     * built with.
     */
    override fun serialize(encoder: Encoder, value: SbpBank) {
        val descriptor = this.descriptor
        val cursor = encoder.beginStructure(descriptor)
        cursor.encodeStringElement(descriptor, 0, value.id)
        cursor.encodeStringElement(descriptor, 1, value.name)
        cursor.encodeStringElement(descriptor, 2, value.logoSrc)
        cursor.endStructure(descriptor)
    }
    /**
     * SbpBank has no type parameters, so there is nothing to list.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
