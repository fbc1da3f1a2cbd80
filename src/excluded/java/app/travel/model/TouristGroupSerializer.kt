/*
 * Converts TouristGroup to and from kotlinx.serialization formats as three required counts
 * (adults, kids and infants) plus an optional list of kids' ages. The list's serializer is not
 * built here; it is read from slot 3 of TouristGroup.lazySerializers, so childSerializers,
 * deserialize and serialize all share that one lazily created instance. Decoding gathers values in
 * any element order and marks each element it sees in a bitmask, which is passed with the values
 * to TouristGroup's constructor. Encoding always writes the counts and writes the ages list only
 * under the default rule in serialize.
 */
package app.travel.model

import defaults.DefaultValues
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TouristGroupSerializer : GeneratedSerializer<TouristGroup> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KTouristGroup", this, 4).apply {
            addElement("adultsCount", false)
            addElement("kidsCount", false)
            addElement("infantsCount", false)
            // kidsAges is the only element marked optional, so a format may leave it out when
            // encoding and accept its absence when decoding.
            addElement("kidsAges", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! fails with NullPointerException if slot 3 of the shared array holds null.
        val lazyArray = TouristGroup.lazySerializers
        return arrayOf(
            IntSerializer,
            IntSerializer,
            IntSerializer,
            lazyArray[3]!!.value as KSerializer<*>
        )
    }

    override fun deserialize(decoder: Decoder): TouristGroup {
        var flag = true
        var index: Int
        var result_adultsCount: Int = 0
        var result_kidsCount: Int = 0
        var result_infantsCount: Int = 0
        var result_kidsAges: List<Int>? = null
        // Bits 0x1, 0x2, 0x4 and 0x8 mark adultsCount, kidsCount, infantsCount and kidsAges; input
        // without kidsAges ends with the mask at 0x7.
        var flags: Int = 0
        val composite = decoder.beginStructure(descriptor)
        val lazyArray = TouristGroup.lazySerializers
        while (flag) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    result_adultsCount = composite.decodeIntElement(descriptor, 0)
                    flags = flags or 0x1
                }
                1 -> {
                    result_kidsCount = composite.decodeIntElement(descriptor, 1)
                    flags = flags or 0x2
                }
                2 -> {
                    result_infantsCount = composite.decodeIntElement(descriptor, 2)
                    flags = flags or 0x4
                }
                3 -> {
                    @Suppress("UNCHECKED_CAST")
                    result_kidsAges = composite.decodeSerializableElement(descriptor, 3, lazyArray[3]!!.value as KSerializer<List<Int>>, result_kidsAges)
                    flags = flags or 0x8
                }
                -1 -> {
                    flag = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return TouristGroup(flags, result_adultsCount, result_kidsCount, result_infantsCount, result_kidsAges)
    }

    override fun serialize(encoder: Encoder, value: TouristGroup) {
        val obj = value
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, obj.adultsCount)
        composite.encodeIntElement(descriptor, 1, obj.kidsCount)
        composite.encodeIntElement(descriptor, 2, obj.infantsCount)
        // kidsAges is optional and only written when it differs from its default
        if (composite.shouldEncodeElementDefault(descriptor, 3) || obj.kidsAges != DefaultValues.LIST) {
            val lazyArray = TouristGroup.lazySerializers
            @Suppress("UNCHECKED_CAST")
            composite.encodeSerializableElement(descriptor, 3, lazyArray[3]!!.value as KSerializer<List<Int>>, obj.kidsAges)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
