/*
 * Maps HotelOffer to and from a structure of eighteen elements that mixes strings, integers and
 * booleans with nested objects. Each nested object is handed to its own serializer, such as
 * TouristGroupDTOSerializer or CancellationPolicySerializer. The descriptor defines element names
 * and indices, and childSerializers lists one serializer per index. deserialize collects elements
 * in any order into local variables plus a bit mask and passes them all to the HotelOffer
 * constructor, while serialize emits every element in index order. Reading and writing both happen
 * between beginStructure and endStructure on the same descriptor.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HotelOfferProductSerializer : GeneratedSerializer<HotelOffer> {
    /**
     * The serial name here is HotelOfferProduct, and the count of 18 must equal the number of
     * addElement calls below. Indices run from 0 for identity to 17 for cancellationPolicy, and
     * the element named guests carries the touristGroup property.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("HotelOfferProduct",
            this, 18).apply {
        addElement("identity", false)
        addElement("price", false)
        addElement("nights", false)
        addElement("checkInDate", false)
        addElement("guests", false)
        addElement("meal", false)
        addElement("country", false)
        addElement("resort", false)
        addElement("hotel", false)
        addElement("hotelPlacesAvailable", false)
        addElement("operator", false)
        addElement("room", false)
        addElement("isCashbackAvailable", false)
        addElement("startDate", false)
        addElement("endDate", false)
        addElement("isMedicalInsurance", false)
        addElement("documentsType", false)
        addElement("cancellationPolicy", false)
    }

    /**
     * Must stay index-aligned with the descriptor: position 4 is the tourist group serializer for
     * guests, position 9 is Int for hotelPlacesAvailable and position 16 is Int for documentsType.
     * None of these entries is wrapped with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            TouristGroupDTOSerializer, MealDTOSerializer,
            SimpleCountryDTOSerializer,
            SimpleResortDTOSerializer,
            SimpleHotelDtoSerializer,
            Int.serializer(),
            OperatorDTOSerializer, SimpleRoomDtoSerializer,
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            CancellationPolicySerializer)

    override fun deserialize(decoder: Decoder): HotelOffer {
        val descriptor = this.descriptor
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag = true
        // bit mask of the elements read so far
        var index = 0
        // Reference-typed locals start as null and primitive ones as 0 or false only as
        // placeholders. If an element never arrives, its placeholder reaches the constructor with
        // its mask bit clear.
        var identity: String? = null
        var price = 0
        var nights = 0
        var checkInDate: String? = null
        var touristGroup: TouristGroupDTO? = null
        var meal: MealDto? = null
        var country: SimpleCountryDTO? = null
        var resort: SimpleResortDTO? = null
        var hotel: SimpleHotelDTO? = null
        var hotelPlacesAvailable = 0
        var operator: OperatorDTO? = null
        var room: SimpleRoomDTO? = null
        var isCashbackAvailable = false
        var startDate: String? = null
        var endDate: String? = null
        var isMedicalInsurance = false
        var documentsType = 0
        var cancellationPolicy: CancellationPolicyDTO? = null
        // Each element sets bit 1 shl index, from 1 for identity to 131072 for cancellationPolicy.
        // Input holding all eighteen elements ends with mask 262143, and input holding only
        // identity, price and nights ends with 7. DECODE_DONE stops the loop, and any index above
        // 17 throws UnknownFieldException.
        do {
            val inputFlag
                    : Int = input.decodeElementIndex(descriptor)
            when (inputFlag) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // The typed decode calls for strings, integers and booleans return non-null
                    // values, so the input cannot set these properties to null.
                    identity = input.decodeStringElement(descriptor, 0)
                    index = index or 1
                }

                1 -> {
                    price = input.decodeIntElement(descriptor, 1)
                    index = index or 2
                }

                2 -> {
                    nights = input.decodeIntElement(descriptor, 2)
                    index = index or 4
                }

                3 -> {
                    checkInDate = input.decodeStringElement(descriptor, 3)
                    index = index or 8
                }

                4 -> {
                    // Nested objects go through decodeSerializableElement with the previous value
                    // passed in, which lets a decoder merge into an earlier result when the same
                    // key appears twice. The cast only narrows the returned type.
                    touristGroup = input.decodeSerializableElement(descriptor, 4,
                            TouristGroupDTOSerializer,
                            touristGroup) as TouristGroupDTO?
                    index = index or 16
                }

                5 -> {
                    meal = input.decodeSerializableElement(descriptor, 5,
                            MealDTOSerializer,
                            meal) as MealDto?
                    index = index or 32
                }

                6 -> {
                    country = input.decodeSerializableElement(descriptor, 6,
                            SimpleCountryDTOSerializer,
                            country) as SimpleCountryDTO?
                    index = index or 64
                }

                7 -> {
                    resort = input.decodeSerializableElement(descriptor, 7,
                            SimpleResortDTOSerializer,
                            resort) as SimpleResortDTO?
                    index = index or 128
                }

                8 -> {
                    hotel = input.decodeSerializableElement(descriptor, 8,
                            SimpleHotelDtoSerializer,
                            hotel) as SimpleHotelDTO?
                    index = index or 256
                }

                9 -> {
                    hotelPlacesAvailable = input.decodeIntElement(descriptor, 9)
                    index = index or 512
                }

                10 -> {
                    operator = input.decodeSerializableElement(descriptor, 10,
                            OperatorDTOSerializer,
                            operator) as OperatorDTO?
                    index = index or 1024
                }

                11 -> {
                    room = input.decodeSerializableElement(descriptor, 11,
                            SimpleRoomDtoSerializer,
                            room) as SimpleRoomDTO?
                    index = index or 2048
                }

                12 -> {
                    isCashbackAvailable = input.decodeBooleanElement(descriptor, 12)
                    index = index or 4096
                }

                13 -> {
                    startDate = input.decodeStringElement(descriptor, 13)
                    index = index or 8192
                }

                14 -> {
                    endDate = input.decodeStringElement(descriptor, 14)
                    index = index or 16384
                }

                15 -> {
                    isMedicalInsurance = input.decodeBooleanElement(descriptor, 15)
                    index = index or 32768
                }

                16 -> {
                    documentsType = input.decodeIntElement(descriptor, 16)
                    index = index or 65536
                }

                17 -> {
                    cancellationPolicy = input.decodeSerializableElement(descriptor, 17,
                            CancellationPolicySerializer,
                            cancellationPolicy) as CancellationPolicyDTO?
                    index = index or 131072
                }

                else -> throw UnknownFieldException(inputFlag)
            }
        } while (flag)
        input.endStructure(descriptor)
        // The mask comes first, then all eighteen values in index order. Swapping two arguments of
        // the same type, such as startDate and endDate or price and nights, would still compile
        // but would swap the data.
        return HotelOffer(index, identity, price,
                nights, checkInDate, touristGroup, meal, country, resort, hotel, hotelPlacesAvailable,
                operator, room, isCashbackAvailable, startDate, endDate, isMedicalInsurance, documentsType,
                cancellationPolicy)

    }

    override fun serialize(encoder: Encoder, value: HotelOffer) {
        val descriptor = this.descriptor
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Writes every element unconditionally in index order, with no shouldEncodeElementDefault
        // check, so every key appears in the output.
        output.encodeStringElement(descriptor, 0, value.identity)
        output.encodeIntElement(descriptor, 1, value.price)
        output.encodeIntElement(descriptor, 2, value.nights)
        output.encodeStringElement(descriptor, 3, value.checkInDate)
        // The run blocks only scope the call on output; they behave the same as calling
        // encodeSerializableElement on output directly.
        output.run {
            encodeSerializableElement(descriptor, 4,
                    TouristGroupDTOSerializer,
                    value.touristGroup)
        }
        output.run {
            encodeSerializableElement(descriptor, 5,
                    MealDTOSerializer,
                    value.meal)
        }
        output.run {
            encodeSerializableElement(descriptor, 6,
                    SimpleCountryDTOSerializer,
                    value.country)
        }
        output.run {
            encodeSerializableElement(descriptor, 7,
                    SimpleResortDTOSerializer,
                    value.resort)
        }
        output.run {
            encodeSerializableElement(descriptor, 8,
                    SimpleHotelDtoSerializer,
                    value.hotel)
        }
        output.encodeIntElement(descriptor, 9, value.hotelPlacesAvailable)
        output.run {
            encodeSerializableElement(descriptor, 10,
                    OperatorDTOSerializer,
                    value.operator)
        }
        output.run {
            encodeSerializableElement(descriptor, 11,
                    SimpleRoomDtoSerializer,
                    value.room)
        }
        output.encodeBooleanElement(descriptor, 12, value.isCashbackAvailable)
        output.encodeStringElement(descriptor, 13, value.startDate)
        output.encodeStringElement(descriptor, 14, value.endDate)
        output.encodeBooleanElement(descriptor, 15, value.isMedicalInsurance)
        output.encodeIntElement(descriptor, 16, value.documentsType)
        output.run {
            encodeSerializableElement(descriptor, 17,
                    CancellationPolicySerializer,
                    value.cancellationPolicy)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}
