/*
 * Serializes OperatorDTO as a four-element structure: required id and name, and optional nullable
 * nameRu and cover. Deserialize reads elements in any order through decodeElementIndex and records
 * each one seen in a bit mask. It then checks that both required bits are set before building the
 * object. Serialize always writes id and name, and writes the nullable fields only when they are
 * non-null or the format asks for defaults. Indices 0 to 3 are shared by the descriptor,
 * childSerializers, the when branches and the mask bits, so they must stay in step.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object OperatorDTOSerializer : GeneratedSerializer<OperatorDTO> {
    /**
     * The order of the addElement calls fixes the indices used below. isOptional = false on id and
     * name matches the mask check after decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.OperatorDTO", this, 4).apply {
            addElement("id", isOptional = false)
            addElement("name", isOptional = false)
            addElement("nameRu", isOptional = true)
            addElement("cover", isOptional = true)
        }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): OperatorDTO {
        var data_0: Int = 0
        var data_1: String
        var data_2: String? = null
        var data_3: String? = null
        var bitMask_0: Int = 0

        decoder.beginStructure(descriptor).run {
            var `$decodingFinished`: Boolean = false
            var index: Int = -1
            // These are placeholders for absent elements. For id and name they are never returned,
            // because a missing key fails the mask check; nameRu and cover stay null when absent.
            data_0 = 0
            data_1 = ""
            data_2 = null
            data_3 = null
            while (!`$decodingFinished`) {
                index = decodeElementIndex(descriptor)
                // Each element sets its own bit: id 0x1, name 0x2, nameRu 0x4, cover 0x8. A
                // repeated key overwrites the earlier value and sets the same bit again.
                when (index) {
                    -1 -> {
                        `$decodingFinished` = true
                    }

                    0 -> {
                        data_0 = decodeIntElement(descriptor, 0)
                        bitMask_0 = bitMask_0 or 0x1
                    }

                    1 -> {
                        data_1 = decodeStringElement(descriptor, 1)
                        bitMask_0 = bitMask_0 or 0x2
                    }

                    2 -> {
                        // A JSON null decodes to null but still marks the element as seen with bit
                        // 0x4.
                        data_2 = decodeNullableSerializableElement(descriptor, 2, String.serializer(), data_2)
                        bitMask_0 = bitMask_0 or 0x4
                    }

                    3 -> {
                        data_3 = decodeNullableSerializableElement(descriptor, 3, String.serializer(), data_3)
                        bitMask_0 = bitMask_0 or 0x8
                    }

                    else -> throw UnknownFieldException(index)
                }
            }


            endStructure(descriptor)
        }
        // "id" and "name" must both be present
        if ((bitMask_0 and 0x3) != 0x3) {
            // E.g. input with only id gives mask 0x1, and 0x1 and 0x3 is 0x1 rather than 0x3. That
            // throws a MissingFieldException reporting name as missing.
            throwMissingFieldException(bitMask_0, 0x3, descriptor)
        }
        return OperatorDTO(
            id = data_0,
            name = data_1,
            nameRu = data_2,
            cover = data_3,
        )
    }

    override fun serialize(encoder: Encoder, value: OperatorDTO) {
        encoder.beginStructure(descriptor).run {
            // Required elements are written unconditionally, since decoding rejects output that
            // lacks them.
            encodeIntElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.name)
            // Null is also what decoding yields for a missing key, so leaving out a null nameRu
            // round-trips. When shouldEncodeElementDefault is true, an explicit null is written
            // instead.
            if (shouldEncodeElementDefault(descriptor, 2) || value.nameRu != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nameRu)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.cover != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.cover)
            }
            endStructure(descriptor)
        }
    }

}
