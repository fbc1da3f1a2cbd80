/*
 * Converts Meal2 to and from kotlinx.serialization formats as a structure of three required
 * elements: id, code and name. deserialize reads the elements in whatever order the decoder gives,
 * stores each in a local and sets one bit for each element seen. It then calls Meal2's seen-mask
 * constructor, which throws a missing-field error unless all three bits are set. serialize writes
 * the three elements in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.travel.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MealSerializer : GeneratedSerializer<Meal2> {
    /**
     * Meal2's constructor passes this descriptor to throwMissingFieldException, so these element
     * names appear in missing-field errors.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KMeal", this, 3).apply {
            addElement("id", false)
            addElement("code", false)
            addElement("name", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): Meal2 {
        var flag = true
        var index: Int
        var result_id: Int = 0
        var result_code: String? = null
        var result_name: String? = null
        // For input with only id and name, the mask ends as 0x1 or 0x4 = 5, which Meal2 rejects
        // because bit 0x2 is unset.
        var flags: Int = 0
        val composite = decoder.beginStructure(descriptor)
        while (flag) {
            // -1 signals that no elements remain and ends the loop; any index other than 0, 1 or 2
            // throws UnknownFieldException.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    result_id = composite.decodeIntElement(descriptor, 0)
                    flags = flags or 0x1
                }
                1 -> {
                    result_code = composite.decodeStringElement(descriptor, 1)
                    flags = flags or 0x2
                }
                2 -> {
                    result_name = composite.decodeStringElement(descriptor, 2)
                    flags = flags or 0x4
                }
                -1 -> {
                    flag = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return Meal2(flags, result_id, result_code, result_name)
    }

    override fun serialize(encoder: Encoder, value: Meal2) {
        val obj = value
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, obj.id)
        composite.encodeStringElement(descriptor, 1, obj.code)
        composite.encodeStringElement(descriptor, 2, obj.name)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
