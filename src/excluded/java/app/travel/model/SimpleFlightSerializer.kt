/*
 * Encodes and decodes SimpleFlight as a three-element structure of legs, duration and
 * transfersIds. The descriptor is built once in init. childSerializers, serialize and deserialize
 * all take the list serializers from SimpleFlight's companion array, so the element indexes here
 * must stay aligned with that array's slots. Decoding accepts elements in any order and records
 * each one in a bitmask. The check for missing fields is left to SimpleFlight's bitmask
 * constructor.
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

@OptIn(InternalSerializationApi::class)
object SimpleFlightSerializer : GeneratedSerializer<SimpleFlight> {

    override val descriptor: SerialDescriptor

    init {
        // All three elements are registered as non-optional, which matches the constructor
        // requiring every bit of the mask.
        val f = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KSimpleFlight", SimpleFlightSerializer, 3)
        f.addElement("legs", false)
        f.addElement("duration", false)
        f.addElement("transfersIds", false)
        this.descriptor = f
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SimpleFlight.serializers
        return arrayOf<KSerializer<*>>(
            serializers[0]!!.value,
            Int.serializer().nullable,
            serializers[2]!!.value
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SimpleFlight {
        val it = decoder.beginStructure(descriptor)
        val serializers = SimpleFlight.serializers
        var legs: List<Leg>? = null
        var decoding = true
        var seen = 0
        var duration: Int? = null
        var transfersIds: List<String>? = null
        // The loop ends when decodeElementIndex returns -1, the decoder's done signal. Any index
        // outside 0..2 throws UnknownFieldException instead of being skipped.
        while (decoding) {
            val index = it.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw UnknownFieldException(index)
                        } else {
                            transfersIds = it.decodeSerializableElement(
                                descriptor, 2, serializers[2]!!.value as KSerializer<List<String>>, transfersIds
                            )
                            seen = seen or 4
                        }
                    } else {
                        // A decoded null still sets bit 2, so an explicit null duration counts as
                        // present, while an absent key does not.
                        duration = it.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), duration)
                        seen = seen or 2
                    }
                } else {
                    legs = it.decodeSerializableElement(
                        descriptor, 0, serializers[0]!!.value as KSerializer<List<Leg>>, legs
                    )
                    seen = seen or 1
                }
            } else {
                decoding = false
            }
        }
        it.endStructure(descriptor)
        // Example: input with legs and transfersIds but no duration gives seen = 1 or 4 = 5, and
        // the constructor throws a missing-field exception.
        return SimpleFlight(seen, legs, duration, transfersIds)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SimpleFlight) {
        val it = encoder.beginStructure(descriptor)
        val serializers = SimpleFlight.serializers
        // Every element is written in index order. duration goes through the nullable path, so
        // this code writes a null value instead of skipping it.
        it.encodeSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<Leg>>, value.legs)
        it.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.duration)
        it.encodeSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<List<String>>, value.transfersIds)
        it.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
