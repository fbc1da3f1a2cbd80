// Uses kotlinx.serialization's plugin-internal descriptor and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Maps DalroMexConfigDTO to a structure with one optional element, tests, which is a list of
 * ABTest handled by the serializer in DalroMexConfigDTO.lazySerializers at index 0.
 * CheckoutConfigDTOSerializer uses this object as the serializer for its element 6.
 */
object DalroMexConfigDTOSerializer : GeneratedSerializer<DalroMexConfigDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.CheckoutConfigDTO.DalroMexConfigDTO",
        this,
        1
    ).apply {
        addElement("tests", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        DalroMexConfigDTO.lazySerializers.let { arrayOf(it[0].value) }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DalroMexConfigDTO {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = DalroMexConfigDTO.lazySerializers
        // No seen mask is kept, because the only element is optional and so no input can lack a
        // required field.
        var tests: List<ABTest>? = null
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // A repeated tests key replaces the earlier list, which is also passed as the
                    // previous value the format may use.
                    tests = composite.decodeSerializableElement(descriptor, 0, lazySerializers[0].value, tests) as List<ABTest>
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // An absent tests key gives an empty list, so the DTO built here never gets a null list.
        return DalroMexConfigDTO(
            tests = tests ?: emptyList(),
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DalroMexConfigDTO) {
        encoder.beginStructure(descriptor).apply {
            // The list is compared by equality, so any empty list is skipped unless the format
            // encodes defaults. Decoding that output yields an empty list again, which gives back
            // the same value.
            if (shouldEncodeElementDefault(descriptor, 0) || value.tests != emptyList<ABTest>() ) {
                encodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = DalroMexConfigDTO.lazySerializers[0].value as KSerializer<List<ABTest>>,
                    value = value.tests,
                )
            }
        }.endStructure(descriptor)
    }
}
