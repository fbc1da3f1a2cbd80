/*
 * Converts KTariff to and from a six-element kotlinx.serialization structure (id, type,
 * tariffName, baggage, handLuggage, cancellationPolicy). The descriptor, childSerializers,
 * deserialize and serialize all share one index order, 0 to 5, and must be kept in step.
 * deserialize reads elements in whatever order the decoder supplies them and sets one bit per
 * element it sees. It then hands that bitmask and the collected values to a KTariff constructor.
 * serialize always writes all six elements in index order.
 */
package app.travel.model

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

/**
 * Needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are marked as internal
 * kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class)
object TariffSerializer : GeneratedSerializer<KTariff> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 6 must equal the number of addElement calls. The order of the calls
        // fixes each name's index. Passing false registers every element as not optional.
        descriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KTariff", this, 6).apply {
            addElement("id", false)
            addElement("type", false)
            addElement("tariffName", false)
            addElement("baggage", false)
            addElement("handLuggage", false)
            addElement("cancellationPolicy", false)
        }
    }

    /**
     * Array positions match descriptor indexes. Index 1 takes the lazily held serializer at
     * KTariff.childSerializers[1] and wraps it as nullable, and index 2 is a nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            KTariff.childSerializers[1].value.nullable,
            String.serializer().nullable,
            KTariffBaggageSerializer,
            KTariffHandLuggageSerializer,
            TariffCancellationPolicySerializer
        )
    }

    override fun deserialize(decoder: Decoder): KTariff {
        val mdesc = descriptor
        val structureDecoder = decoder.beginStructure(mdesc)
        // Holds the most recent element index, which is reused by the decode calls and by the
        // error on an unknown field.
        var index = 0
        // Bit n is set once element n is decoded. For example, input holding only id and baggage
        // gives 0b1 or 0b1000 = 0b1001, which is 9.
        var bitOptions = 0
        var option0: String? = null
        var option1: SeatClassEnum? = null
        var option2: String? = null
        var option3: KTariffBaggage? = null
        var option4: KTariffHandLuggage? = null
        var option5: TariffCancellationPolicy2? = null
        // Despite the name, the loop keeps running while this is true, and it is cleared only when
        // the decoder reports the end of the structure.
        var finished = true
        while (finished) {
            // decodeElementIndex returns the next element index or -1 when no elements remain, so
            // indexes may come in any order or repeat.
            when (structureDecoder.decodeElementIndex(mdesc).also { index = it }) {
                0 -> {
                    option0 = structureDecoder.decodeStringElement(mdesc, index)
                    bitOptions = bitOptions or 0b1
                }

                1 -> {
                    // The current value of option1 is passed as the previous value, so a repeated
                    // index hands the decoder what was already read.
                    option1 = structureDecoder.decodeNullableSerializableElement(
                        mdesc,
                        index,
                        KTariff.childSerializers[1].value,
                        option1
                    ) as SeatClassEnum?
                    bitOptions = bitOptions or 0b10
                }

                2 -> {
                    option2 = structureDecoder.decodeNullableSerializableElement(
                        mdesc,
                        index,
                        String.serializer(),
                        option2
                    ) as String?
                    bitOptions = bitOptions or 0b100
                }

                3 -> {
                    // The casts to non-null types mean baggage, hand luggage and cancellation
                    // policy cannot be decoded as null here.
                    option3 = structureDecoder.decodeSerializableElement(
                        mdesc,
                        index,
                        KTariffBaggageSerializer,
                        option3
                    ) as KTariffBaggage
                    bitOptions = bitOptions or 0b1000
                }

                4 -> {
                    option4 = structureDecoder.decodeSerializableElement(
                        mdesc,
                        index,
                        KTariffHandLuggageSerializer,
                        option4
                    ) as KTariffHandLuggage
                    bitOptions = bitOptions or 0b10000
                }

                5 -> {
                    option5 = structureDecoder.decodeSerializableElement(
                        mdesc,
                        index,
                        TariffCancellationPolicySerializer,
                        option5
                    ) as TariffCancellationPolicy2
                    bitOptions = bitOptions or 0b100000
                }

                -1 -> {
                    finished = false
                }

                else -> {
                    // Any index outside 0 to 5 stops decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        // endStructure is called only after the loop finishes, closing the structure opened by
        // beginStructure.
        structureDecoder.endStructure(mdesc)
        // Elements never seen remain null, and bitOptions tells the constructor which ones were
        // actually read.
        return KTariff(bitOptions, option0, option1, option2, option3, option4, option5)
    }

    override fun serialize(encoder: Encoder, value: KTariff) {
        val mdesc = descriptor
        val beginStructureEncoder = encoder.beginStructure(mdesc)
        beginStructureEncoder.encodeStringElement(mdesc, 0, value.id)
        // type and tariffName go through nullable encoding, so null values are written rather than
        // skipped.
        beginStructureEncoder.encodeNullableSerializableElement(
            mdesc,
            1,
            KTariff.childSerializers[1].value,
            value.type
        )
        beginStructureEncoder.encodeNullableSerializableElement(
            mdesc,
            2,
            String.serializer(),
            value.tariffName
        )
        beginStructureEncoder.encodeSerializableElement(
            mdesc,
            3,
            KTariffBaggageSerializer,
            value.baggage
        )
        beginStructureEncoder.encodeSerializableElement(
            mdesc,
            4,
            KTariffHandLuggageSerializer,
            value.handLuggage
        )
        beginStructureEncoder.encodeSerializableElement(
            mdesc,
            5,
            TariffCancellationPolicySerializer,
            value.cancellationPolicy
        )
        beginStructureEncoder.endStructure(mdesc)
    }

    /**
     * KTariff has no type parameters, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
