/*
 * Maps PaymentRoomDTO to and from an eight-element structure of room details. It holds optional
 * nullable strings, a required roomName and photos list, and a nullable descriptionStatus of type
 * ChipOrientationKind. The serializers for photos and descriptionStatus come from
 * PaymentRoomDTO.childSerializers entries 5 and 6, and childSerializers, deserialize and serialize
 * all use them. Decoding records seen elements in a bit mask that is handed to the constructor.
 * Encoding drops optional null elements unless the output format asks for defaults to be written.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PaymentRoomDtoSerializer : GeneratedSerializer<PaymentRoomDTO> {
    /**
     * Only roomName (index 3) and photos (index 5) are added as non-optional. The other six are
     * flagged optional, which matches serialize leaving them out when null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentRoomDTO",
            this, 8).apply {
        addElement("beds", true)
        addElement("area", true)
        addElement("numberOfRooms", true)
        addElement("roomName", false)
        addElement("standardName", true)
        addElement("photos", false)
        addElement("descriptionStatus", true)
        addElement("description", true)
    }

    /**
     * Entry 5 is used as stored in PaymentRoomDTO.childSerializers. Entry 6 is cast and wrapped
     * with nullable so that descriptionStatus may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable, PaymentRoomDTO.childSerializers[5].value as KSerializer<*>,
            (PaymentRoomDTO.childSerializers[6].value as KSerializer<ChipOrientationKind>).nullable,
            String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PaymentRoomDTO {
        val descriptor = this.descriptor
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag = true
        // bit mask of the elements read so far
        var index = 0
        var beds: String? = null
        var area: String? = null
        var numberOfRooms: String? = null
        var roomName: String? = null
        var standardName: String? = null
        var photos: List<String>? = null
        var descriptionStatus: ChipOrientationKind? = null
        var description: String? = null
        // Bits run from 1 for beds to 128 for description, so input with only roomName and photos
        // gives 8 or 32 = 40. DECODE_DONE ends the loop, and an index above 7 throws
        // UnknownFieldException.
        do {
            val inputFlag
                    : Int = input.decodeElementIndex(descriptor)
            when (inputFlag) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    beds = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), beds) as String?
                    index = index or 1
                }
                1 -> {
                    area = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), area) as String?
                    index = index or 2
                }
                2 -> {
                    numberOfRooms = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
                            numberOfRooms) as String?
                    index = index or 4
                }
                3 -> {
                    roomName = input.decodeStringElement(descriptor, 3)
                    index = index or 8
                }

                4 -> {
                    standardName = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(),
                            standardName) as String?
                    index = index or 16
                }

                5 -> {
                    // photos uses decodeSerializableElement rather than the nullable variant, so
                    // like roomName it is never decoded as null, unlike the six optional elements.
                    photos = input.decodeSerializableElement(descriptor, 5, PaymentRoomDTO.childSerializers[5].value as KSerializer<*>,
                            photos) as List<String>?
                    index = index or 32
                }
                6 -> {
                    descriptionStatus = input.decodeNullableSerializableElement(descriptor, 6, PaymentRoomDTO.childSerializers[6].value as KSerializer<*>,
                            descriptionStatus) as ChipOrientationKind?
                    index = index or 64
                }
                7 -> {
                    description = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(),
                            description) as String?
                    index = index or 128
                }
                else -> throw UnknownFieldException(inputFlag)
            }
        } while (flag)
        input.endStructure(descriptor)
        // The mask comes first, then the eight values in index order. Optional elements missing
        // from the input arrive as null with their bit clear.
        return PaymentRoomDTO(index, beds, area, numberOfRooms, roomName, standardName, photos, descriptionStatus, description)

    }

    override fun serialize(encoder: Encoder, value: PaymentRoomDTO) {
        val descriptor = this.descriptor
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        val companion = PaymentRoomDTO.Companion
        // An optional element is written when shouldEncodeElementDefault returns true for its
        // index or when its value is non-null. For example, with beds null and area set, a format
        // that does not encode defaults outputs area but no beds key, while a format that does
        // encode defaults writes beds as null.
        if (
                (output.shouldEncodeElementDefault(descriptor, 0)) ||  (value.beds != null))

            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.beds)

        if (
                (output.shouldEncodeElementDefault(descriptor, 1)) ||  (value.area != null))

            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.area)

        if (
                (output.shouldEncodeElementDefault(descriptor, 2)) ||  (value.numberOfRooms != null))

            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.numberOfRooms)

        // roomName here and photos below are written unconditionally, matching their non-optional
        // flags in the descriptor.
        output.encodeStringElement(descriptor, 3, value.roomName)

        if (
                (output.shouldEncodeElementDefault(descriptor, 4)) ||  (value.standardName != null))

            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.standardName)

        output.run {
            encodeSerializableElement(descriptor, 5,
                    PaymentRoomDTO.childSerializers[5].value as KSerializer<List<String>>,
                    value.photos)
        }
        if (
                (output.shouldEncodeElementDefault(descriptor, 6)) ||  (value.descriptionStatus != null))

            // descriptionStatus is encoded with entry 6 from PaymentRoomDTO.childSerializers, the
            // same serializer deserialize uses, so both directions handle it alike.
            output.encodeNullableSerializableElement(descriptor,
                    6, PaymentRoomDTO.childSerializers[6].value as KSerializer<ChipOrientationKind>,
                    value.descriptionStatus)

        if (
                (output.shouldEncodeElementDefault(descriptor, 7)) ||  (value.description != null))

            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.description)

        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}
