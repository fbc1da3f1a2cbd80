/*
 * Maps TransferDTO to and from a fifteen-element structure with the kotlinx.serialization encoder
 * and decoder API. Elements 0 to 6 are required and always written. Elements 7 to 14 are
 * registered as optional, and serialize skips each of them when its value is null, unless the
 * format asks for defaults through shouldEncodeElementDefault. Elements 1, 12 and 13 (type,
 * serviceClass, direction) take their serializers from TransferDTO.lazySerializers at the same
 * index, while availability and touristGroup use their own serializer objects. Deserialize
 * collects the values and a presence mask into locals and hands all of them to the TransferDTO
 * constructor.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object TransferDTOSerializer : GeneratedSerializer<TransferDTO> {
    /**
     * The 15 passed here must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.TransferDTO",
        this,
        15
    ).apply {
        addElement("id", false)
        addElement("type", false)
        // The wire names resort and airport carry the resortId and airportId integers, and
        // touristGroup carries touristGroupOptions.
        addElement("resort", false)
        addElement("airport", false)
        addElement("description", false)
        addElement("routeTime", false)
        addElement("price", false)
        // The true flag marks elements 7 onward as optional, which is what lets serialize leave
        // them out.
        addElement("waitingTime", true)
        addElement("conditions", true)
        addElement("provider", true)
        addElement("availability", true)
        addElement("contactPhone", true)
        addElement("serviceClass", true)
        addElement("direction", true)
        addElement("touristGroup", true)
    }

    /**
     * The format consults this array for element serializers; a mismatch with the descriptor order
     * would pair values with the wrong serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries are read through .value at the matching element index; only slots 1, 12 and 13
        // are used.
        val r = TransferDTO.lazySerializers
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        // Each position must match its descriptor index; elements 7 to 14 are wrapped in nullable
        // because their values may be null.
        return arrayOf(
            stringSerializer,
            r[1].value,
            intSerializer,
            intSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            TransferAvailabilitySerializer.nullable,
            stringSerializer.nullable,
            r[12].value.nullable,
            r[13].value.nullable,
            TransferTouristGroupOptionsSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): TransferDTO {
        val desc: SerialDescriptor = descriptor
        val input = decoder.beginStructure(desc)
        // Looked up once per call and reused by the branches for elements 1, 12 and 13.
        val r = TransferDTO.lazySerializers
        var decoding = true
        // One bit per element that was present in the input
        var seenFields = 0
        var id: String? = null
        var type: TransferType? = null
        // Int locals start at 0, so a missing resort or airport reaches the constructor as 0, with
        // its mask bit left clear.
        var resortId = 0
        var airportId = 0
        var description: String? = null
        var routeTime: String? = null
        var price: String? = null
        var waitingTime: String? = null
        var conditions: String? = null
        var provider: String? = null
        var availability: TransferAvailabilityDTO? = null
        var contactPhone: String? = null
        var serviceClass: ServiceClass? = null
        var direction: Direction? = null
        var touristGroup: TransferTouristGroupOptionsDTO? = null
        while (decoding) {
            // A return of -1 ends decoding; any index past 14 throws UnknownFieldException.
            val i = input.decodeElementIndex(desc)
            when (i) {
                -1 -> decoding = false
                0 -> {
                    id = input.decodeStringElement(desc, 0)
                    // Bit n equals 1 shl n; a payload with only the seven required elements gives
                    // 0x7F, and adding direction sets 0x2000 for 0x207F.
                    seenFields = seenFields or  0x00000001
                }
                1 -> {
                    // The cast narrows the decoded value to TransferType?, since the serializer is
                    // read from the shared lazySerializers array.
                    type = input.decodeSerializableElement(
                        desc,
                        1,
                        r[1].value,
                        type
                    ) as TransferType?
                    seenFields = seenFields or  0x00000002
                }
                2 -> {
                    resortId = input.decodeIntElement(desc, 2)
                    seenFields = seenFields or  0x00000004
                }
                3 -> {
                    airportId = input.decodeIntElement(desc, 3)
                    seenFields = seenFields or  0x00000008
                }
                4 -> {
                    description = input.decodeStringElement(desc, 4)
                    seenFields = seenFields or  0x00000010
                }
                5 -> {
                    routeTime = input.decodeStringElement(desc, 5)
                    seenFields = seenFields or  0x00000020
                }
                6 -> {
                    price = input.decodeStringElement(desc, 6)
                    seenFields = seenFields or  0x00000040
                }
                7 -> {
                    // Optional elements decode through the nullable variant, so an explicit null
                    // in the input is accepted and still sets the presence bit.
                    waitingTime =
                        input.decodeNullableSerializableElement(
                            desc,
                            7,
                            String.serializer(),
                            waitingTime
                        )
                    seenFields = seenFields or  0x00000080
                }
                8 -> {
                    conditions =
                        input.decodeNullableSerializableElement(
                            desc,
                            8,
                            String.serializer(),
                            conditions
                        )
                    seenFields = seenFields or  0x00000100
                }
                9 -> {
                    provider =
                        input.decodeNullableSerializableElement(
                            desc,
                            9,
                            String.serializer(),
                            provider
                        )
                    seenFields = seenFields or  0x00000200
                }
                10 -> {
                    // availability uses TransferAvailabilitySerializer directly rather than a
                    // lazySerializers slot; its nullable wrapper in childSerializers must match.
                    availability =
                        input.decodeNullableSerializableElement(
                            desc,
                            10,
                            TransferAvailabilitySerializer,
                            availability
                        )
                    seenFields = seenFields or  0x00000400
                }
                11 -> {
                    contactPhone = input.decodeNullableSerializableElement(
                        desc,
                        11,
                        String.serializer(),
                        contactPhone
                    )
                    seenFields = seenFields or  0x00000800
                }
                12 -> {
                    serviceClass =
                        input.decodeNullableSerializableElement(
                            desc,
                            12,
                            r[12].value,
                            serviceClass
                        ) as ServiceClass?
                    seenFields = seenFields or  0x00001000
                }
                13 -> {
                    // Slot 13 of lazySerializers decodes direction; the cast to Direction? mirrors
                    // the one at element 12.
                    direction = input.decodeNullableSerializableElement(
                        desc,
                        13,
                        r[13].value,
                        direction
                    ) as Direction?
                    seenFields = seenFields or  0x00002000
                }
                14 -> {
                    // touristGroup's bit, 0x4000, is the highest one used, so the full mask fits
                    // easily in an Int.
                    touristGroup = input.decodeNullableSerializableElement(
                        desc,
                        14,
                        TransferTouristGroupOptionsSerializer,
                        touristGroup
                    )
                    seenFields = seenFields or  0x00004000
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // The mask comes first, then the values in element order; elements absent from the input
        // stay null or 0 in the locals.
        return TransferDTO(
            seenFields,
            id,
            type,
            resortId,
            airportId,
            description,
            routeTime,
            price,
            waitingTime,
            conditions,
            provider,
            availability,
            contactPhone,
            serviceClass,
            direction,
            touristGroup
        )
    }

    /**
     * The unchecked casts below narrow the shared serializers to the concrete element types so
     * they accept the property values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TransferDTO) {
        val transfer: TransferDTO = value
        val desc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(desc)
        // Required elements 0 to 6 are written unconditionally, in index order.
        output.encodeStringElement(
            desc,
            0,
            transfer.id
        )
        val r = TransferDTO.lazySerializers
        // Element 1 is required, so it uses the non-null encode call even though the strategy is
        // cast to accept TransferType?.
        output.encodeSerializableElement(
            desc,
            1,
            r[1].value as SerializationStrategy<TransferType?>,
            transfer.type
        )
        output.encodeIntElement(
            desc,
            2,
            transfer.resortId
        )
        output.encodeIntElement(
            desc,
            3,
            transfer.airportId
        )
        output.encodeStringElement(
            desc,
            4,
            transfer.description
        )
        output.encodeStringElement(
            desc,
            5,
            transfer.routeTime
        )
        output.encodeStringElement(
            desc,
            6,
            transfer.price
        )
        // With a default Json instance, where encodeDefaults is false, a null waitingTime produces
        // no waitingTime key at all; when defaults are requested, null is written explicitly.
        val encodeDefaultWaitingTime = output.shouldEncodeElementDefault(
            desc,
            7
        )
        val waitingTime = transfer.waitingTime
        if (encodeDefaultWaitingTime || waitingTime != null) {
            output.encodeNullableSerializableElement(
                desc,
                7,
                String.serializer(),
                waitingTime
            )
        }
        val encodeDefaultConditions = output.shouldEncodeElementDefault(
            desc,
            8
        )
        val conditions = transfer.conditions
        if (encodeDefaultConditions || conditions != null) {
            output.encodeNullableSerializableElement(
                desc,
                8,
                String.serializer(),
                conditions
            )
        }
        val encodeDefaultProvider = output.shouldEncodeElementDefault(
            desc,
            9
        )
        val provider = transfer.provider
        if (encodeDefaultProvider || provider != null) {
            output.encodeNullableSerializableElement(
                desc,
                9,
                String.serializer(),
                provider
            )
        }
        val encodeDefaultAvailability = output.shouldEncodeElementDefault(
            desc,
            10
        )
        // A non-null availability is always written, whatever the defaults setting.
        val availability = transfer.availability
        if (encodeDefaultAvailability || availability != null) {
            output.encodeNullableSerializableElement(
                desc,
                10,
                TransferAvailabilitySerializer,
                availability
            )
        }
        val encodeDefaultContactPhone = output.shouldEncodeElementDefault(
            desc,
            11
        )
        val contactPhone = transfer.contactPhone
        if (encodeDefaultContactPhone || contactPhone != null) {
            output.encodeNullableSerializableElement(
                desc,
                11,
                String.serializer(),
                contactPhone
            )
        }
        val encodeDefaultServiceClass = output.shouldEncodeElementDefault(
            desc,
            12
        )
        val serviceClass = transfer.serviceClass
        if (encodeDefaultServiceClass || serviceClass != null) {
            // Follows the same null-skip rule as element 7; the strategy comes from
            // lazySerializers slot 12, the same slot deserialize uses.
            output.encodeNullableSerializableElement(
                desc,
                12,
                r[12].value as SerializationStrategy<ServiceClass?>,
                serviceClass
            )
        }
        // Direction follows the same rule; its strategy must be slot 13, matching childSerializers
        // and deserialize.
        val encodeDefaultDirection = output.shouldEncodeElementDefault(
            desc,
            13
        )
        val direction = transfer.direction
        if (encodeDefaultDirection || direction != null) {
            output.encodeNullableSerializableElement(
                desc,
                13,
                r[13].value as SerializationStrategy<Direction?>,
                direction
            )
        }
        val encodeDefaultTouristGroup = output.shouldEncodeElementDefault(
            desc,
            14
        )
        // The touristGroup element is written from touristGroupOptions, under the same null-skip
        // rule.
        val touristGroupOptions = transfer.touristGroupOptions
        if (encodeDefaultTouristGroup || touristGroupOptions != null) {
            output.encodeNullableSerializableElement(
                desc,
                14,
                TransferTouristGroupOptionsSerializer,
                touristGroupOptions
            )
        }
        // endStructure closes the object opened by beginStructure; elements skipped above simply
        // do not appear between the two calls.
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
