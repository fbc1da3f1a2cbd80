/*
 * Converts SimpleOrderDTO to and from a structure with one required element, invoices, which is a
 * list of InvoiceDto. The list serializer is not built here. childSerializers, deserialize and
 * serialize all read it from the lazily created entry at slot 0 of SimpleOrderDTO's companion
 * childSerializers array.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object SimpleOrderDtoSerializer : GeneratedSerializer<SimpleOrderDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SimpleOrderDTO", this, 1).apply {
        addElement("invoices", false)
    }

    /**
     * Calling .value creates the lazy list serializer on its first use and returns the same
     * instance after that.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val invoicesSerializer =
            SimpleOrderDTO.childSerializers[0]!!.value
        return arrayOf<KSerializer<*>>(invoicesSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SimpleOrderDTO {
        val lazySerializers = SimpleOrderDTO.Companion.childSerializers
        val d = descriptor
        val b = decoder.beginStructure(d)

        var seen = 0
        var invoices: List<InvoiceDto>? = null

        loop@ while (true) {
            val i = b.decodeElementIndex(d)
            when (i) {
                0 -> {
                    // The untyped lazy entry is cast, without a check, to a list serializer. The
                    // current invoices value is passed as the previous value.
                    invoices = b.decodeSerializableElement(d, 0, lazySerializers[0]!!.value as KSerializer<List<InvoiceDto>>,
                        invoices)
                    // A plain assignment is enough because there is only one element. A -1 index
                    // ends the loop, and any other index raises UnknownFieldException.
                    seen = 1
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        b.endStructure(d)
        // the invoices element has no default value and must have been read
        if ((seen and 1) != 1) {
            // If invoices is absent, seen stays 0, and 0 and 1 = 0, so this throws before the
            // non-null assertion below.
            throwMissingFieldException(seen, 1, d)
        }
        return SimpleOrderDTO(
            invoices = invoices!!,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SimpleOrderDTO) {
        val cs = SimpleOrderDTO.Companion
        val lazySerializers = cs.childSerializers
        val d = descriptor
        val b = encoder.beginStructure(d)
        // invoices is written on every call because it is a required element.
        b.encodeSerializableElement(d, 0, lazySerializers[0]!!.value as KSerializer<List<InvoiceDto>>, value.invoices)
        b.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
