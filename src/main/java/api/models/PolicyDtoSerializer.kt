/*
 * Converts PolicyDTO to and from a three-element structure. dateTimeBefore and amount are
 * required, and isFull is an optional nullable boolean. deserialize tracks read elements in a
 * bitmask and rejects input that lacks either required element. serialize leaves out a null isFull
 * unless the format asks for defaults.
 */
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object PolicyDtoSerializer : GeneratedSerializer<PolicyDTO> {
    /**
     * Element 0 has the serial name "dateBefore", so encoded data uses that key rather than the
     * property name dateTimeBefore.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PolicyDTO", this, 3).apply {
        addElement("dateBefore", false)
        addElement("amount", false)
        addElement("isFull", true)
    }

    /**
     * The order follows the descriptor: string, int, then nullable boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullableBoolean =
            Boolean.serializer().nullable
        return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer(), nullableBoolean)
    }

    override fun deserialize(decoder: Decoder): PolicyDTO {
        val d = descriptor
        val b = decoder.beginStructure(d)

        var seen = 0
        var dateTimeBefore: String? = null
        // amount starts at 0 only as a placeholder; bit 1 of the mask confirms that a real value
        // was read.
        var amount = 0
        var isFull: Boolean? = null

        // Elements may come in any order, with a repeat overwriting the earlier value. A -1 index
        // ends the loop, and any other unexpected index throws.
        loop@ while (true) {
            val i = b.decodeElementIndex(d)
            when (i) {
                0 -> {
                    dateTimeBefore = b.decodeStringElement(d, 0)
                    seen = seen or 1
                }
                1 -> {
                    amount = b.decodeIntElement(d, 1)
                    seen = seen or 2
                }
                2 -> {
                    isFull = b.decodeNullableSerializableElement(d, 2, Boolean.serializer(), isFull)
                    seen = seen or 4
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        b.endStructure(d)
        // elements without a default value must have been read
        if ((seen and 3) != 3) {
            // If only amount is present, seen = 2, and 2 and 3 = 2, so this throws for dateBefore.
            throwMissingFieldException(seen, 3, d)
        }
        return PolicyDTO(
            dateTimeBefore = dateTimeBefore!!,
            amount = amount,
            isFull = isFull,
        )
    }

    override fun serialize(encoder: Encoder, value: PolicyDTO) {
        val d = descriptor
        val b = encoder.beginStructure(d)
        b.encodeStringElement(d, 0, value.dateTimeBefore)
        b.encodeIntElement(d, 1, value.amount)
        // isFull is written when non-null or when the format requests default values for index 2;
        // otherwise it is left out.
        if (b.shouldEncodeElementDefault(d, 2) || value.isFull != null) {
            b.encodeNullableSerializableElement(
                descriptor, 2, Boolean.serializer(),
                value.isFull
            )
        }
        b.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
