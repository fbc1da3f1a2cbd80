/*
 * Reads and writes the Description type as an 11-element structure of baggage and hand-luggage
 * figures, boolean flags and an Int type. The descriptor fixes each key's index, and
 * childSerializers and both methods follow that same order. deserialize gathers values in locals
 * plus a bit mask before handing them to the Description constructor. Every element is required,
 * so serialize writes all 11 with no default checks.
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

@OptIn(InternalSerializationApi::class)
object OldLegDescriptionSerializer : GeneratedSerializer<Description> {

    /**
     * No element is optional, so all 11 keys must appear in input. The nullable ones, at indexes
     * 0-3 and 6-9, may carry null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.OldLegDTO.Description",
            this,
            11,
        ).apply {
            addElement("baggagePlace", false)
            addElement("baggageWeight", false)
            addElement("handLuggagePlace", false)
            addElement("handLuggageWeight", false)
            addElement("isBaggage", false)
            addElement("isBusiness", false)
            addElement("isChange", false)
            addElement("isRefund", false)
            addElement("isChangeFree", false)
            addElement("isRefundFree", false)
            addElement("type", false)
        }

    /**
     * The order matches the descriptor. Indexes 0-3 are nullable Int for the baggage figures.
     * Indexes 4 and 5 are plain Boolean for isBaggage and isBusiness. Indexes 6-9 are nullable
     * Boolean for the change and refund flags. Index 10 is a plain Int for type.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Int.serializer(),
        )

    /**
     * Non-null locals start at false or 0 and nullable ones at null, and each keeps that value if
     * its key never arrives.
     */
    override fun deserialize(decoder: Decoder): Description {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        var bagPlace: Int? = null
        var bagWeight: Int? = null
        var hlPlace: Int? = null
        var hlWeight: Int? = null
        var isBaggage = false
        var isBusiness = false
        var isChange: Boolean? = null
        var isRefund: Boolean? = null
        var isChangeFree: Boolean? = null
        var isRefundFree: Boolean? = null
        var type = 0

        // Each key read sets bit 1 shl index, so an input carrying all 11 keys leaves the mask at
        // 0x7FF.
        var bitMask = 0
        extractFields@ while (true) {
            // -1 marks the end of the structure, and an index past 10 throws
            // UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@extractFields
                // The current value is passed as previousValue, which a decoder may use when the
                // same key repeats.
                0 -> { bagPlace = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), bagPlace); bitMask = bitMask or 0x1 }
                1 -> { bagWeight = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), bagWeight); bitMask = bitMask or 0x2 }
                2 -> { hlPlace = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), hlPlace); bitMask = bitMask or 0x4 }
                3 -> { hlWeight = composite.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), hlWeight); bitMask = bitMask or 0x8 }
                // isBaggage and isBusiness go through the non-null Boolean decoder, so these two
                // keys cannot hold null.
                4 -> { isBaggage = composite.decodeBooleanElement(descriptor, 4); bitMask = bitMask or 0x10 }
                5 -> { isBusiness = composite.decodeBooleanElement(descriptor, 5); bitMask = bitMask or 0x20 }
                6 -> { isChange = composite.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), isChange); bitMask = bitMask or 0x40 }
                7 -> { isRefund = composite.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), isRefund); bitMask = bitMask or 0x80 }
                8 -> { isChangeFree = composite.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), isChangeFree); bitMask = bitMask or 0x100 }
                9 -> { isRefundFree = composite.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), isRefundFree); bitMask = bitMask or 0x200 }
                10 -> { type = composite.decodeIntElement(descriptor, 10); bitMask = bitMask or 0x400 }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built. Named arguments tie each local to
        // its property, and the mask goes in as seen1.
        composite.endStructure(descriptor)
        return Description(
            seen1 = bitMask,
            baggagePlace = bagPlace,
            baggageWeight = bagWeight,
            handLuggagePlace = hlPlace,
            handLuggageWeight = hlWeight,
            isBaggage = isBaggage,
            isBusiness = isBusiness,
            isChange = isChange,
            isRefund = isRefund,
            isChangeFree = isChangeFree,
            isRefundFree = isRefundFree,
            type = type,
        )
    }

    /**
     * All elements are written in index order with no shouldEncodeElementDefault checks. Null
     * baggage figures and flags are still passed to the encoder as null values.
     */
    override fun serialize(encoder: Encoder, value: Description) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.baggagePlace)
        composite.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.baggageWeight)
        composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.handLuggagePlace)
        composite.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.handLuggageWeight)
        composite.encodeBooleanElement(descriptor, 4, value.isBaggage)
        composite.encodeBooleanElement(descriptor, 5, value.isBusiness)
        composite.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.isChange)
        composite.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.isRefund)
        composite.encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.isChangeFree)
        composite.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.isRefundFree)
        composite.encodeIntElement(descriptor, 10, value.type)
        composite.endStructure(descriptor)
    }

    /**
     * Description takes no type parameters, so there is nothing to supply here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
