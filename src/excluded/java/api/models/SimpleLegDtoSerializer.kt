/*
 * Serializer for SimpleLegDto, encoded as a three-element structure: a string id, a list of
 * tariffs and a nullable transfer. The tariffs serializer is read from
 * SimpleLegDto.fieldSerializers[1] through .value. childSerializers, serialize and deserialize all
 * use that entry, so they agree on it. The transfer element uses LegTransferSerializer, which
 * childSerializers wraps as nullable. Decoding accepts elements in whatever order the decoder
 * returns them until -1. It builds a bit mask of the elements seen and passes the mask and values
 * to the SimpleLegDto constructor.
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
object SimpleLegDtoSerializer : GeneratedSerializer<SimpleLegDto> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.SimpleLegDTO",
        this,
        3
    ).apply {
        addElement("id", false)
        addElement("tariffs", false)
        addElement("transfer", false)
    }

    /**
     * The entries must follow the descriptor indices: 0 for id, 1 for tariffs and 2 for transfer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        SimpleLegDto.fieldSerializers[1].value,
        LegTransferSerializer.nullable
    )

    /**
     * The cast is unchecked because fieldSerializers yields a serializer of unspecified type, and
     * element 1 is treated as one for List<SimpleTariffDto>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SimpleLegDto) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.id)
            encodeSerializableElement(
                descriptor,
                1,
                SimpleLegDto.fieldSerializers[1].value as KSerializer<List<SimpleTariffDto>>,
                value.tariffs
            )
            // Nullable encoding lets a null transfer be written for element 2.
            encodeNullableSerializableElement(
                descriptor,
                2,
                LegTransferSerializer,
                value.transfer
            )
            endStructure(descriptor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SimpleLegDto {
        val descriptor = descriptor
        val reader = decoder.beginStructure(descriptor)
        var id: String? = null
        var tariffs: List<SimpleTariffDto>? = null
        var transfer: LegTransferDTO? = null
        // Bit mask of the elements read so far
        var i = 0

        var flag = true
        while (flag) {
            when (val idx = reader.decodeElementIndex(descriptor)) {
                0 -> {
                    id = reader.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    // The tariffs already held are passed as the previous value, which is null on
                    // the first read; this lets a serializer combine a repeated key with them.
                    tariffs = reader.decodeSerializableElement(
                        descriptor,
                        1,
                        SimpleLegDto.fieldSerializers[1].value as KSerializer<List<SimpleTariffDto>>,
                        tariffs
                    )
                    i = i or 2
                }
                2 -> {
                    transfer = reader.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        LegTransferSerializer,
                        transfer
                    )
                    // Bits 1, 2 and 4 mark id, tariffs and transfer, so reading all three gives 7
                    // and input with only id and transfer gives 5.
                    i = i or 4
                }
                -1 -> flag = false
                else -> throw UnknownFieldException(idx)
            }
        }
        reader.endStructure(descriptor)
        // Unread elements reach the constructor as null, together with the mask of elements that
        // were read.
        return SimpleLegDto(i, id, tariffs, transfer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
