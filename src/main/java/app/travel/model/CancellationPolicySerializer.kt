/*
 * Turns a hotel offer's cancellation policy into a two-element structure and back: element 0 is a
 * nullable ISO-8601 date-time, element 1 a list of KPolicy. deserialize reads elements in whatever
 * order the decoder gives them and records which ones it saw in a bitmask passed to
 * CancellationPolicy2, while serialize writes both in index order. The descriptor,
 * childSerializers and both methods must agree on these two indices.
 */
package app.travel.model

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** The serializer of a hotel offer's cancellation policy (KCancellationPolicy): its free-cancellation date and policies. */
@OptIn(InternalSerializationApi::class)
object CancellationPolicySerializer : GeneratedSerializer<CancellationPolicy2> {

    /**
     * The serial name written to and expected in the data is this one, not the Kotlin class name,
     * and both elements are declared as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KCancellationPolicy", this, 2).apply {
            addElement("freeCancellationDateBefore", false)
            addElement("policies", false)
        }

    /**
     * Built once and shared by all three methods, so element 1 uses the same list serializer in
     * each direction.
     */
    private val policiesSerializer = ListSerializer(KPolicy.serializer())

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(LocalDateTimeIso8601Serializer.nullable, policiesSerializer)

    override fun deserialize(decoder: Decoder): CancellationPolicy2 {
        val input = decoder.beginStructure(descriptor)
        // Bit 1 marks element 0 as read and bit 2 marks element 1, so input holding both fields
        // ends at 3 and input holding only policies ends at 2.
        var seen = 0
        var date: LocalDateTime? = null
        var policies: List<KPolicy>? = null
        while (true) {
            // -1 is the decoder's end-of-structure signal; any index above 1 is a field the
            // descriptor does not declare.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    date = input.decodeNullableSerializableElement(descriptor, 0, LocalDateTimeIso8601Serializer, date)
                    seen = seen or 1
                }
                1 -> {
                    policies = input.decodeSerializableElement(descriptor, 1, policiesSerializer, policies)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Any element that was never read stays null here, and seen is passed along with the
        // values.
        return CancellationPolicy2(seen, date, policies)
    }

    override fun serialize(encoder: Encoder, value: CancellationPolicy2) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, LocalDateTimeIso8601Serializer, value.freeCancellationDateBefore)
        output.encodeSerializableElement(descriptor, 1, policiesSerializer, value.policies)
        output.endStructure(descriptor)
    }
}
