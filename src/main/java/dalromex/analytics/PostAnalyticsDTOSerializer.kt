/*
 * Reads and writes PostAnalyticsDTO as a structure of seven required elements. The descriptor
 * fixes element indices 0 to 6, and those indices match three other things: the branches in
 * deserialize, the bit positions in the presence mask, and the order in serialize. Decoding
 * accepts elements in whatever order the format yields them and records each one in a bitmask. It
 * then hands the mask to the DTO's internal constructor, which rejects any missing field. Encoding
 * always writes all seven elements, in index order.
 */
package dalromex.analytics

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
internal object PostAnalyticsDTOSerializer : GeneratedSerializer<PostAnalyticsDTO> {

    /**
     * Each element is added with optional = false, so all seven are required. The order of these
     * calls assigns the indices that deserialize switches on and that bit i in the mask stands
     * for.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.ab_tests.data.api.PostAnalyticsDTO", this, 7).apply {
        addElement("dalroMex", false)
        addElement("platformUuid", false)
        addElement("applicationUuid", false)
        addElement("regionUuid", false)
        addElement("abTestUuid", false)
        addElement("sessionUuid", false)
        addElement("clientUuid", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * The array follows element index order. Reading slot 0 forces the lazy list serializer to be
     * built if it is not yet initialized.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(PostAnalyticsDTO.lazySerializers[0]!!.value,
                       String.serializer(), String.serializer(), String.serializer(),
                       String.serializer(), String.serializer(), String.serializer())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PostAnalyticsDTO {
        val descriptor = this.descriptor
        val dec = decoder.beginStructure(descriptor)
        val serializers = PostAnalyticsDTO.lazySerializers
        // Bit i is set once element i is read; for example, after platformUuid and clientUuid,
        // seen = 0x02 or 0x40 = 0x42.
        var seen = 0
        var dalroMex: List<String>? = null
        var platformUuid: String? = null
        var applicationUuid: String? = null
        var regionUuid: String? = null
        var abTestUuid: String? = null
        var sessionUuid: String? = null
        var clientUuid: String? = null
        var loop = true
        while (loop) {
            // Elements may arrive in any order, and a repeated key overwrites the earlier value.
            // For dalroMex the previous list is passed back to the decoder.
            val index = dec.decodeElementIndex(descriptor)
            // -1 is the decoder's "done" signal. Any index outside 0 to 6 throws
            // UnknownFieldException, which aborts the whole decode.
            when (index) {
                -1 -> loop = false
                0 -> {
                    // The cast is unchecked because the shared array holds serializers of unknown
                    // type.
                    dalroMex = dec.decodeSerializableElement(descriptor, 0, serializers[0]!!.value, dalroMex) as List<String>?
                    seen = seen or 1
                }
                1 -> {
                    platformUuid = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    applicationUuid = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    regionUuid = dec.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    abTestUuid = dec.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    sessionUuid = dec.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    clientUuid = dec.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before any field is validated, so a missing field is reported
        // only after the whole input object has been read.
        dec.endStructure(descriptor)
        // Throws the missing-field exception from the internal constructor unless all seven mask
        // bits are set.
        return PostAnalyticsDTO(seen, dalroMex, platformUuid, applicationUuid, regionUuid,
                                abTestUuid, sessionUuid, clientUuid)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PostAnalyticsDTO) {
        val descriptor = this.descriptor
        val enc = encoder.beginStructure(descriptor)
        // Every field is written unconditionally, so the output always contains all seven
        // elements, in the same index order as the descriptor.
        enc.encodeSerializableElement(descriptor, 0, PostAnalyticsDTO.lazySerializers[0]!!.value as KSerializer<List<String>>, value.dalroMex)
        enc.encodeStringElement(descriptor, 1, value.platformUuid)
        enc.encodeStringElement(descriptor, 2, value.applicationUuid)
        enc.encodeStringElement(descriptor, 3, value.regionUuid)
        enc.encodeStringElement(descriptor, 4, value.abTestUuid)
        enc.encodeStringElement(descriptor, 5, value.sessionUuid)
        enc.encodeStringElement(descriptor, 6, value.clientUuid)
        enc.endStructure(descriptor)
    }
}
