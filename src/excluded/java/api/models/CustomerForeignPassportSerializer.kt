/*
 * Converts ForeignPassport objects to and from a seven-element structure through
 * kotlinx.serialization encoders and decoders. The descriptor fixes the element names and indices,
 * childSerializers gives one serializer per index, and deserialize and serialize walk the same
 * indices in the same order. Decoding records each element it reads as a bit in a mask and fails
 * unless email and phone were both read. Encoding always writes those two, and writes the five
 * nullable strings only when they are set or when the format asks for defaults.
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CustomerForeignPassportSerializer : GeneratedSerializer<ForeignPassport> {
    /**
     * Element order sets the indices 0 to 6 used below. The second addElement argument marks an
     * element as optional, so only email and phone must appear in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("CustomerForeignPassport", this, 7).apply {
        addElement("email", false)
        addElement("phone", false)
        addElement("firstName", true)
        addElement("lastName", true)
        addElement("serialNumber", true)
        addElement("issueExpireDate", true)
        addElement("nationality", true)
    }

    /**
     * Each array position must match its descriptor index: positions 0 and 1 are plain strings,
     * and 2 to 6 also accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        val nullableString =
            String.serializer().nullable
        return arrayOf<KSerializer<*>>(string, string, nullableString, nullableString, nullableString, nullableString, nullableString)
    }

    override fun deserialize(decoder: Decoder): ForeignPassport {
        val d = descriptor
        val b = decoder.beginStructure(d)

        // Bit n is set once element n has been read; for example, reading email and nationality
        // gives 1 or 0x40 = 0x41.
        var seen = 0
        var email: String? = null
        var phone: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var serialNumber: String? = null
        var issueExpireDate: String? = null
        var nationality: String? = null

        // Elements may arrive in any order, and a repeated element overwrites the earlier value.
        // The loop ends when the decoder returns -1, and any other index outside 0 to 6 raises
        // UnknownFieldException.
        loop@ while (true) {
            val i = b.decodeElementIndex(d)
            when (i) {
                0 -> {
                    email = b.decodeStringElement(d, 0)
                    seen = seen or 1
                }
                1 -> {
                    phone = b.decodeStringElement(d, 1)
                    seen = seen or 2
                }
                2 -> {
                    firstName = b.decodeNullableSerializableElement(d, 2, String.serializer(), firstName)
                    seen = seen or 4
                }
                3 -> {
                    lastName = b.decodeNullableSerializableElement(d, 3, String.serializer(), lastName)
                    seen = seen or 8
                }
                4 -> {
                    serialNumber = b.decodeNullableSerializableElement(d, 4, String.serializer(), serialNumber)
                    seen = seen or 0x10
                }
                5 -> {
                    issueExpireDate = b.decodeNullableSerializableElement(d, 5, String.serializer(), issueExpireDate)
                    seen = seen or 0x20
                }
                6 -> {
                    nationality = b.decodeNullableSerializableElement(d, 6, String.serializer(), nationality)
                    seen = seen or 0x40
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        b.endStructure(d)
        // elements without a default value must have been read
        if ((seen and 3) != 3) {
            // Mask 3 covers bits 0 and 1. For input holding only email, seen = 1, and 1 and 3 = 1,
            // so this throws and reports the unread phone element.
            throwMissingFieldException(seen, 3, d)
        }
        // The non-null assertions cannot fail here, because the mask check above has already
        // thrown if email or phone was unread. Optional elements that were never read stay null.
        return ForeignPassport(
            email = email!!,
            phone = phone!!,
            firstName = firstName,
            lastName = lastName,
            serialNumber = serialNumber,
            issueExpireDate = issueExpireDate,
            nationality = nationality,
        )
    }

    override fun serialize(encoder: Encoder, value: ForeignPassport) {
        val d = descriptor
        val b = encoder.beginStructure(d)
        b.encodeStringElement(d, 0, value.email)
        b.encodeStringElement(d, 1, value.phone)
        // Optional elements are written only when non-null or when shouldEncodeElementDefault
        // returns true for their index, so a null value is otherwise left out rather than written
        // as null.
        if (b.shouldEncodeElementDefault(d, 2) || value.firstName != null) {
            b.encodeNullableSerializableElement(
                descriptor, 2, String.serializer(),
                value.firstName
            )
        }
        if (b.shouldEncodeElementDefault(d, 3) || value.lastName != null) {
            b.encodeNullableSerializableElement(
                descriptor, 3, String.serializer(),
                value.lastName
            )
        }
        if (b.shouldEncodeElementDefault(d, 4) || value.serialNumber != null) {
            b.encodeNullableSerializableElement(
                descriptor, 4, String.serializer(),
                value.serialNumber
            )
        }
        if (b.shouldEncodeElementDefault(d, 5) || value.issueExpireDate != null) {
            b.encodeNullableSerializableElement(
                descriptor, 5, String.serializer(),
                value.issueExpireDate
            )
        }
        if (b.shouldEncodeElementDefault(d, 6) || value.nationality != null) {
            b.encodeNullableSerializableElement(
                descriptor, 6, String.serializer(),
                value.nationality
            )
        }
        b.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
