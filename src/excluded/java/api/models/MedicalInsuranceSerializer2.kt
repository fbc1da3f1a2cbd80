/*
 * Encodes and decodes Medical2 under the serial name "MedicalInsurance" as eight ordered elements.
 * The descriptor, childSerializers and both directions share one index order: price,
 * addedDateTime, firstName, lastName, middleName, fullName, birthday, tariff. Every element is
 * required, so deserialize fills a bit mask as it reads and throws unless all eight bits are set.
 * serialize writes every element, including a null middleName.
 */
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Generated serializer for [Medical2]. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object MedicalInsuranceSerializer2 : GeneratedSerializer<Medical2> {
    /**
     * The serial name is the plain "MedicalInsurance", so anything matching on this descriptor's
     * name must use that string.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("MedicalInsurance", this, 8).apply {
            addElement("price", false)
            addElement("addedDateTime", false)
            addElement("firstName", false)
            addElement("lastName", false)
            // middleName is flagged non-optional even though its value may be null: the key must
            // be present.
            addElement("middleName", false)
            addElement("fullName", false)
            addElement("birthday", false)
            addElement("tariff", false)
        }

    /**
     * Index 4 is the only nullable serializer, matching middleName; this array's order must follow
     * the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )

    override fun deserialize(decoder: Decoder): Medical2 {
        val reader = decoder.beginStructure(descriptor)
        // Bit n stands for element n, so 0x80 is tariff and a complete object yields 0xFF.
        var seen = 0
        var price = 0
        var addedDateTime: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var fullName: String? = null
        var birthday: String? = null
        var tariff: String? = null
        var running = true
        while (running) {
            // Elements are accepted in any order until -1; indices beyond 7 throw
            // UnknownFieldException.
            when (val i = reader.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    price = reader.decodeIntElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    addedDateTime = reader.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    firstName = reader.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    lastName = reader.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    // An explicit null still sets bit 0x10, whereas an absent middleName key
                    // leaves it clear and fails the later check.
                    middleName = reader.decodeNullableSerializableElement(descriptor, 4, String.serializer(), middleName)
                    seen = seen or 0x10
                }
                5 -> {
                    fullName = reader.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    birthday = reader.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    tariff = reader.decodeStringElement(descriptor, 7)
                    seen = seen or 0x80
                }
                else -> throw UnknownFieldException(i)
            }
        }
        reader.endStructure(descriptor)
        // All elements are required.
        if ((seen and 0xFF) != 0xFF) {
            // Example: input missing only birthday gives seen = 0xBF, which differs from 0xFF, so
            // decoding stops here with a missing-field error.
            throwMissingFieldException(seen, 0xFF, descriptor)
        }
        // The !! assertions cannot fail because the mask check proves each non-null string element
        // was decoded.
        return Medical2(price, addedDateTime!!, firstName!!, lastName!!, middleName, fullName!!, birthday!!, tariff!!)
    }

    override fun serialize(
        encoder: Encoder,
        value: Medical2,
    ) {
        val writer = encoder.beginStructure(descriptor)
        // Each element is written unconditionally in index order; there are no defaults to skip.
        writer.encodeIntElement(descriptor, 0, value.price)
        writer.encodeStringElement(descriptor, 1, value.addedDateTime)
        writer.encodeStringElement(descriptor, 2, value.firstName)
        writer.encodeStringElement(descriptor, 3, value.lastName)
        writer.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.middleName)
        writer.encodeStringElement(descriptor, 5, value.fullName)
        writer.encodeStringElement(descriptor, 6, value.birthday)
        writer.encodeStringElement(descriptor, 7, value.tariff)
        writer.endStructure(descriptor)
    }

    /**
     * Medical2 has no type parameters, so no serializers are supplied here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
