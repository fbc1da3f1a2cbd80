/*
 * Converts TouristDocument objects to and from an eleven-element structure with
 * kotlinx.serialization. The descriptor names the elements, and childSerializers and both
 * conversion methods use the same indices. The Sex serializer is taken from a lazily created entry
 * at slot 5 of TouristDocument's companion childSerializers array. Decoding tracks read elements
 * in a bitmask and requires the first five, type through birthday. Encoding always writes those
 * five and writes the remaining six only when non-null or when the format asks for defaults.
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
public object TouristDocumentDtoSerializer : GeneratedSerializer<TouristDocument> {
    /**
     * Indices 0 to 4 are marked non-optional, so they must appear in the input; indices 5 to 10
     * may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TouristDocumentDTO", this, 11).apply {
        addElement("type", false)
        addElement("firstName", false)
        addElement("lastName", false)
        addElement("serialNumber", false)
        addElement("birthday", false)
        addElement("sex", true)
        addElement("nationality", true)
        addElement("issueExpireDate", true)
        addElement("requestedVisa", true)
        addElement("middleName", true)
        addElement("issueDate", true)
    }

    /**
     * Positions follow the descriptor. The document type uses TouristDocumentTypeSerializer, and
     * birthday is required but may hold null. The Sex serializer is forced out of the companion's
     * lazy slot 5 with .value and cast, because that array is not typed per element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        val nullableString =
            String.serializer().nullable
        val nullableSex =
            (TouristDocument.childSerializers[5]!!.value as KSerializer<Sex>).nullable
        val nullableNationality =
            String.serializer().nullable
        val nullableBoolean =
            Boolean.serializer().nullable
        return arrayOf<KSerializer<*>>(TouristDocumentTypeSerializer, string, string, string, nullableString, nullableSex, nullableNationality, nullableString, nullableBoolean, nullableString, nullableString)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TouristDocument {
        // The companion array is fetched once per call so that element 5 can read its serializer
        // from it.
        val lazySerializers = TouristDocument.Companion.childSerializers
        val d = descriptor
        val b = decoder.beginStructure(d)

        // Element n sets bit 1 shl n, so 0x400 is bit 10, for issueDate.
        var seen = 0
        var type: TouristDocumentType? = null
        var firstName: String? = null
        var lastName: String? = null
        var serialNumber: String? = null
        var birthday: String? = null
        var sex: Sex? = null
        var nationality: String? = null
        var issueExpireDate: String? = null
        var requestedVisa: Boolean? = null
        var middleName: String? = null
        var issueDate: String? = null

        // Elements may come in any order, and a repeat overwrites the earlier value. A -1 index
        // ends the loop, and any other unexpected index raises UnknownFieldException.
        loop@ while (true) {
            val i = b.decodeElementIndex(d)
            when (i) {
                0 -> {
                    type = b.decodeSerializableElement(d, 0, TouristDocumentTypeSerializer, type)
                    seen = seen or 1
                }
                1 -> {
                    firstName = b.decodeStringElement(d, 1)
                    seen = seen or 2
                }
                2 -> {
                    lastName = b.decodeStringElement(d, 2)
                    seen = seen or 4
                }
                3 -> {
                    serialNumber = b.decodeStringElement(d, 3)
                    seen = seen or 8
                }
                4 -> {
                    birthday = b.decodeNullableSerializableElement(d, 4, String.serializer(), birthday)
                    seen = seen or 0x10
                }
                5 -> {
                    // The lazy entry is created on its first .value access and reused after that.
                    // The cast to KSerializer<Sex> is unchecked.
                    sex = b.decodeNullableSerializableElement(d, 5, lazySerializers[5]!!.value as KSerializer<Sex>, sex)
                    seen = seen or 0x20
                }
                6 -> {
                    nationality = b.decodeNullableSerializableElement(d, 6, String.serializer(), nationality)
                    seen = seen or 0x40
                }
                7 -> {
                    issueExpireDate = b.decodeNullableSerializableElement(d, 7, String.serializer(), issueExpireDate)
                    seen = seen or 0x80
                }
                8 -> {
                    requestedVisa = b.decodeNullableSerializableElement(d, 8, Boolean.serializer(), requestedVisa)
                    seen = seen or 0x100
                }
                9 -> {
                    middleName = b.decodeNullableSerializableElement(d, 9, String.serializer(), middleName)
                    seen = seen or 0x200
                }
                10 -> {
                    issueDate = b.decodeNullableSerializableElement(d, 10, String.serializer(), issueDate)
                    seen = seen or 0x400
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        b.endStructure(d)
        // elements without a default value must have been read
        if ((seen and 0x1F) != 0x1F) {
            // 0x1F covers bits 0 to 4. Input with type, both names and serialNumber but no
            // birthday gives seen = 0x0F, and 0x0F and 0x1F = 0x0F, so this throws. A birthday
            // sent as null still sets bit 4 and passes.
            throwMissingFieldException(seen, 0x1F, d)
        }
        // type, firstName, lastName and serialNumber are asserted non-null because the mask check
        // proves they were read. birthday is passed through and may be null.
        return TouristDocument(
            type = type!!,
            firstName = firstName!!,
            lastName = lastName!!,
            serialNumber = serialNumber!!,
            birthday = birthday,
            sex = sex,
            nationality = nationality,
            issueExpireDate = issueExpireDate,
            requestedVisa = requestedVisa,
            middleName = middleName,
            issueDate = issueDate,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TouristDocument) {
        // This is the same companion array used in deserialize, read here for the Sex element.
        val cs = TouristDocument.Companion
        val lazySerializers = cs.childSerializers
        val d = descriptor
        val b = encoder.beginStructure(d)
        b.encodeSerializableElement(d, 0, TouristDocumentTypeSerializer, value.type)
        b.encodeStringElement(d, 1, value.firstName)
        b.encodeStringElement(d, 2, value.lastName)
        b.encodeStringElement(d, 3, value.serialNumber)
        // birthday is written on every call, even when null, because it is a required element.
        // Each later element is written only when non-null or when shouldEncodeElementDefault is
        // true for its index.
        b.encodeNullableSerializableElement(
            descriptor, 4, String.serializer(),
            value.birthday
        )
        if (b.shouldEncodeElementDefault(d, 5) || value.sex != null) {
            b.encodeNullableSerializableElement(
                descriptor, 5, lazySerializers[5]!!.value as KSerializer<Sex>,
                value.sex
            )
        }
        if (b.shouldEncodeElementDefault(d, 6) || value.nationality != null) {
            b.encodeNullableSerializableElement(
                descriptor, 6, String.serializer(),
                value.nationality
            )
        }
        if (b.shouldEncodeElementDefault(d, 7) || value.issueExpireDate != null) {
            b.encodeNullableSerializableElement(
                descriptor, 7, String.serializer(),
                value.issueExpireDate
            )
        }
        if (b.shouldEncodeElementDefault(d, 8) || value.requestedVisa != null) {
            b.encodeNullableSerializableElement(
                descriptor, 8, Boolean.serializer(),
                value.requestedVisa
            )
        }
        if (b.shouldEncodeElementDefault(d, 9) || value.middleName != null) {
            b.encodeNullableSerializableElement(
                descriptor, 9, String.serializer(),
                value.middleName
            )
        }
        if (b.shouldEncodeElementDefault(d, 10) || value.issueDate != null) {
            b.encodeNullableSerializableElement(
                descriptor, 10, String.serializer(),
                value.issueDate
            )
        }
        b.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
