/*
 * Converts MindboxPushContent to and from any kotlinx.serialization format by hand, element by
 * element. The descriptor names twelve elements, indexed 0 to 11 in constructor order, and both
 * deserialize and serialize address elements by those indices. For that reason the descriptor,
 * childSerializers and both index chains must change together. tourIdentities is not an element,
 * so it is neither written nor read. Only type is required; every other element may be absent.
 */
package app.push.mindbox

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import pushes.MindboxPushType
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * GeneratedSerializer, PluginGeneratedSerialDescriptor and throwMissingFieldException are internal
 * serialization API, which needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
object MindboxPushContentSerializer : GeneratedSerializer<MindboxPushContent> {
    /**
     * The count 12 must equal the number of addElement calls. A true flag marks an element
     * optional, so decoding accepts input where it is absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.app.intentHandler.pushes.mindbox.MindboxPushContent", this, 12).apply {
        addElement("type", false)
        addElement("hotelId", true)
        addElement("quoteUuid", true)
        addElement("cityFrom", true)
        addElement("adults", true)
        addElement("childrenage1", true)
        addElement("childrenage2", true)
        addElement("childrenage3", true)
        addElement("dateFrom", true)
        addElement("dateTo", true)
        addElement("nightsFrom", true)
        addElement("nightsTo", true)
    }
    /**
     * The class is not generic, so this just returns the inherited result.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    /**
     * Reports one serializer per element, in index order, for formats that walk the structure.
     * Slot 0 comes from the companion's lazy in PUBLICATION mode: racing threads may each compute
     * it, but only one value is kept.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = MindboxPushContent.childSerializers
        return arrayOf(
            lazySerializers[0]!!.value,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable
        )
    }
    /**
     * Reads elements in whatever order the decoder yields their indices. Each value is stored in a
     * local, and bit 1 shl i is set in seen.
     */
    override fun deserialize(decoder: Decoder): MindboxPushContent {
        val input = decoder.beginStructure(descriptor)
        val lazySerializers = MindboxPushContent.childSerializers
        var goingOn = true
        // Bit mask of the elements that were present in the input
        var seen = 0
        var type: MindboxPushType? = null
        var hotelId: Int? = null
        var quoteUuid: String? = null
        var cityFrom: String? = null
        var adults: Int? = null
        var childrenage1: Double? = null
        var childrenage2: Double? = null
        var childrenage3: Double? = null
        var dateFrom: String? = null
        var dateTo: String? = null
        var nightsFrom: Int? = null
        var nightsTo: Int? = null
        while (goingOn) {
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when the structure
            // ends. Any index outside 0..11 throws UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                -1 -> goingOn = false
                0 -> {
                    // The current local is passed as the previous value, so a repeated key is
                    // decoded with the earlier value available to the decoder.
                    type = input.decodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value, type) as MindboxPushType
                    seen = seen or 0x1
                }
                1 -> {
                    // Nullable decoding lets an explicit null be accepted and stored like an
                    // absent element, yet the bit is still set.
                    hotelId = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), hotelId)
                    seen = seen or 0x2
                }
                2 -> {
                    quoteUuid = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), quoteUuid)
                    seen = seen or 0x4
                }
                3 -> {
                    cityFrom = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), cityFrom)
                    seen = seen or 0x8
                }
                4 -> {
                    adults = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), adults)
                    seen = seen or 0x10
                }
                5 -> {
                    childrenage1 = input.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), childrenage1)
                    seen = seen or 0x20
                }
                6 -> {
                    childrenage2 = input.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), childrenage2)
                    seen = seen or 0x40
                }
                7 -> {
                    childrenage3 = input.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), childrenage3)
                    seen = seen or 0x80
                }
                8 -> {
                    dateFrom = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), dateFrom)
                    seen = seen or 0x100
                }
                9 -> {
                    dateTo = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), dateTo)
                    seen = seen or 0x200
                }
                10 -> {
                    nightsFrom = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), nightsFrom)
                    seen = seen or 0x400
                }
                11 -> {
                    nightsTo = input.decodeNullableSerializableElement(descriptor, 11, Int.serializer(), nightsTo)
                    seen = seen or 0x800
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // The structure is closed before the required-field check runs.
        input.endStructure(descriptor)
        // "type" is the only required element
        if ((seen and 0x1) != 0x1) {
            // For example, input with only hotelId and adults gives seen = 0x2 or 0x10 = 0x12. Bit
            // 0x1 is clear, so type is reported as missing.
            throwMissingFieldException(seen, 0x1, descriptor)
        }
        // tourIdentities is not passed and takes its empty default. The type cast in the element-0
        // branch has already made sure type is non-null here.
        return MindboxPushContent(type!!, hotelId, quoteUuid, cityFrom, adults, childrenage1, childrenage2, childrenage3, dateFrom, dateTo, nightsFrom, nightsTo)
    }
    /**
     * Writes type unconditionally, then each optional element in index order.
     */
    override fun serialize(encoder: Encoder, value: MindboxPushContent) {
        val output = encoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val typeSerializer = MindboxPushContent.childSerializers[0]!!.value as KSerializer<MindboxPushType>
        output.encodeSerializableElement(descriptor, 0, typeSerializer, value.type)
        // A null optional is skipped unless shouldEncodeElementDefault asks for defaults. For
        // example, hotelId 5 is always written, while a null hotelId is written as null only when
        // that call returns true.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.hotelId != null) output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.hotelId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.quoteUuid != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.quoteUuid)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.cityFrom != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.cityFrom)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.adults != null) output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.adults)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.childrenage1 != null) output.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.childrenage1)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.childrenage2 != null) output.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), value.childrenage2)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.childrenage3 != null) output.encodeNullableSerializableElement(descriptor, 7, Double.serializer(), value.childrenage3)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.dateFrom != null) output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.dateFrom)
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.dateTo != null) output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.dateTo)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.nightsFrom != null) output.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.nightsFrom)
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.nightsTo != null) output.encodeNullableSerializableElement(descriptor, 11, Int.serializer(), value.nightsTo)
        // Closing the structure after the last element finishes the output object.
        output.endStructure(descriptor)
    }
}
