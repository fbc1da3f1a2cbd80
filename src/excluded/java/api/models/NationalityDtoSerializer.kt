/*
 * Serializer for NationalityDto, encoded as a structure with a single string element, name.
 * serialize writes name at index 0. deserialize loops until the decoder returns index -1 and keeps
 * the last name it read. It also keeps a flag saying whether the name appeared. Both go to
 * NationalityDto, so input without a name reaches the constructor as null with flag 0.
 */
package api.models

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
object NationalityDtoSerializer : GeneratedSerializer<NationalityDto> {

    /**
     * The first argument is the serial name that formats record for this structure; it is a plain
     * string and is not derived from the Kotlin class.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.NationalityDTO",
        this,
        1
    ).apply {
        addElement("name", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: NationalityDto) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.name)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): NationalityDto {
        val descriptor = descriptor
        val reader = decoder.beginStructure(descriptor)

        // Stays null until index 0 is decoded, so the constructor receives it as a nullable value.
        var name: String? = null
        var seenElements = 0

        var flag = true
        while (flag) {
            when (val idx = reader.decodeElementIndex(descriptor)) {
                0 -> {
                    name = reader.decodeStringElement(descriptor, 0)
                    // Assigned rather than or-ed because there is only one element; 1 means name
                    // was read at least once.
                    seenElements = 1
                }
                -1 -> flag = false
                else -> throw UnknownFieldException(idx)
            }
        }
        reader.endStructure(descriptor)
        // The flag is passed before the name, and a repeated name key leaves only its last value.
        return NationalityDto(seenElements, name)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
