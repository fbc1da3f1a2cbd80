/*
 * Hand-written serializer for TariffBaggageDTO with three elements: status, places and weight. The
 * status serializer is not built here. It comes from the lazy entries of
 * TariffBaggageDTO.childSerializers, which childSerializers, serialize and deserialize all read at
 * index 0. Decoding gathers the fields in any order, tracks them in a bitmask and hands the mask
 * to the TariffBaggageDTO constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TariffBaggageDTOSerializer : GeneratedSerializer<TariffBaggageDTO> {
    /**
     * None of the three elements is optional, so serialize always writes all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TariffBaggageDTO", this, 3).apply {
        addElement("status", false)
        addElement("places", false)
        addElement("weight", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    override fun childSerializers(): Array<KSerializer<*>> {
        // Takes entry 0 of the companion's array and forces its Lazy with value. The !! throws if
        // that entry is null.
        val serializers = TariffBaggageDTO.childSerializers
        // Order matches the descriptor: status, then nullable places and weight.
        return arrayOf(serializers[0]!!.value as KSerializer<*>, Int.serializer().nullable, Int.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: TariffBaggageDTO) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // The unchecked cast assumes entry 0 holds the serializer for TariffBaggageDTO.Status.
        output.encodeSerializableElement(descriptor, 0, TariffBaggageDTO.childSerializers[0]!!.value as KSerializer<TariffBaggageDTO.Status>, value.status)
        // places and weight are written even when null, because neither element is marked
        // optional.
        output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.places)
        output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.weight)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TariffBaggageDTO {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = TariffBaggageDTO.childSerializers
        var status: TariffBaggageDTO.Status? = null
        var seen = 0
        // Acts as the loop flag. It is set to 0 only when the decoder reports -1 for the end of
        // the structure.
        var pending = 1
        var places: Int? = null
        var weight: Int? = null
        while (pending != 0) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> pending = 0
                0 -> {
                    // The cast to a non-null Status means a null produced here would throw.
                    status = input.decodeSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<TariffBaggageDTO.Status>, status) as TariffBaggageDTO.Status
                    seen = seen or 1
                }
                1 -> {
                    places = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), places) as Int?
                    seen = seen or 2
                }
                2 -> {
                    weight = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), weight) as Int?
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Mask bits are 1 for status, 2 for places and 4 for weight. For example, input with
        // status and weight only gives 5, and places stays null.
        return TariffBaggageDTO(seen, status, places, weight)
    }
}
