/*
 * Converts TourDTO to and from any kotlinx.serialization format as a structure of 29 named
 * elements, each marked required. The descriptor fixes each element's name and index.
 * childSerializers, deserialize and serialize must all use the same index-to-serializer pairing:
 * fixed serializer objects for scalars and several nested DTOs, and entries of
 * TourDTO.lazySerializers for the other slots. Decoding takes elements in whatever order the
 * decoder reports them, sets one bit per element in a seen mask and passes that mask with the
 * values to the TourDTO constructor. Encoding writes all 29 elements in index order.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object TourDTOSerializer : GeneratedSerializer<TourDTO> {
    /**
     * The count 29 must equal the number of addElement calls. The order of those calls defines the
     * index every method below uses for each element, and the false flag marks each element as not
     * optional.
     */
    override val descriptor: SerialDescriptor = (PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TourDTO", this, 29)).apply {
        addElement("id", false)
        addElement("price", false)
        addElement("checkInDate", false)
        addElement("touristGroup", false)
        addElement("hotelAvailable", false)
        addElement("medicalInsurance", false)
        addElement("maxHistoricalPrice", false)
        addElement("room", false)
        addElement("meal", false)
        addElement("country", false)
        addElement("resort", false)
        addElement("hotel", false)
        addElement("hotelCategory", false)
        addElement("operator", false)
        addElement("firstPaymentDefinitions", false)
        addElement("cashbackAvailable", false)
        addElement("discount", false)
        addElement("nights", false)
        addElement("oilTax", false)
        addElement("transfer", false)
        addElement("flightType", false)
        addElement("departureCity", false)
        addElement("routes", false)
        addElement("legs", false)
        addElement("tariffs", false)
        addElement("airlines", false)
        addElement("airports", false)
        addElement("freeCancellation", false)
        addElement("transfers", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = TourDTO.lazySerializers
        // Slots are filled by element index, so slot n must hold the serializer that deserialize
        // and serialize use for element n. Slots 4, 14, 19, 20, 22 to 26 and 28 come from
        // TourDTO.lazySerializers, and the rest come from fixed serializer objects.
        val serializers = arrayOfNulls<KSerializer<*>>(29)
        val stringSerializer = StringSerializer
        serializers[0] = stringSerializer
        val intSerializer = IntSerializer
        serializers[1] = intSerializer
        serializers[2] = stringSerializer
        serializers[3] = TouristGroupDTOSerializer
        serializers[4] = lazySerializers[4].value
        val booleanSerializer = BooleanSerializer
        serializers[5] = booleanSerializer
        serializers[6] = intSerializer
        serializers[7] = RoomDtoSerializer
        serializers[8] = MealDTOSerializer
        serializers[9] = CountrySerializer
        serializers[10] = ResortDTOSerializer
        serializers[11] = HotelDtoSerializer
        serializers[12] = HotelCategoryDTOSerializer
        serializers[13] = OperatorDTOSerializer
        serializers[14] = lazySerializers[14].value
        serializers[15] = booleanSerializer
        serializers[16] = intSerializer
        serializers[17] = TourNightsSerializer
        serializers[18] = intSerializer
        serializers[19] = lazySerializers[19].value
        serializers[20] = lazySerializers[20].value
        serializers[21] = CityDTOSerializer
        serializers[22] = lazySerializers[22].value
        serializers[23] = lazySerializers[23].value
        serializers[24] = lazySerializers[24].value
        serializers[25] = lazySerializers[25].value
        serializers[26] = lazySerializers[26].value
        serializers[27] = booleanSerializer
        serializers[28] = lazySerializers[28].value
        // The unchecked cast is sound only because every slot from 0 to 28 is assigned above. An
        // added element without a filled slot would leave a null in the returned array.
        @Suppress("UNCHECKED_CAST")
        return serializers as Array<KSerializer<*>>
    }

    /**
     * Each holder starts at null, 0 or false and changes only when its element appears. An element
     * missing from the input therefore keeps that starting value and leaves its mask bit clear.
     */
    override fun deserialize(decoder: Decoder): TourDTO {
        val descriptor = descriptor
        // Bit n is set once element n has been read.
        var seenMask = 0
        // These are nullable holders for the object-valued elements. Each one is also passed back
        // to the decoder as the previous value when its element is read.
        var touristGroup: TouristGroupDTO? = null
        var legs: List<FlightLegDTO?>? = null
        var transfer: TransferType? = null
        var departureCity: CityDTO? = null
        var airlines: List<FlightRouteDTO?>? = null
        var tariffs: List<PurchaseIssueDTO?>? = null
        var hotel: HotelDTO? = null
        var transfers: List<TourTransferDTO?>? = null
        var airports: List<TourTransferDTO?>? = null
        var routes: List<FlightLegDTO?>? = null
        var room: RoomDTO? = null
        var country: CountryDTO? = null
        var firstPaymentDefinitions: List<PurchaseIssueDTO?>? = null
        var meal: MealDTO? = null
        var hotelCategory: HotelCategoryDTO? = null
        var resort: ResortDTO? = null
        var hotelAvailable: ChipStyleKind? = null
        var flightType: ChipVariantKind? = null
        var operator: OperatorDTO? = null
        var reading = true
        var medicalInsurance = false
        var price = 0
        var checkInDate: String? = null
        var id: String? = null
        var discount = 0
        var maxHistoricalPrice = 0
        var oilTax = 0
        var nights: Nights? = null
        var cashbackAvailable = false
        var freeCancellation = false
        // This one structure decoder serves every element read in the loop and is closed by
        // endStructure afterwards.
        val structure = decoder.beginStructure(descriptor)
        val lazySerializers = TourDTO.lazySerializers
        while (reading) {
            // decodeSize holds the index of the next element the decoder found, or -1 once the
            // structure has no more elements.
            val decodeSize = structure.decodeElementIndex(descriptor)
            when (decodeSize) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    // Strings, ints and booleans use the primitive decode calls, which take no
                    // previous value.
                    id = structure.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0x00000001
                }
                1 -> {
                    price = structure.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 0x00000002
                }
                2 -> {
                    checkInDate = structure.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 0x00000004
                }
                3 -> {
                    // This nested object is read with the same serializer that childSerializers
                    // lists at index 3. The value read so far goes in as the previous value.
                    touristGroup = structure.decodeSerializableElement(descriptor, 3, TouristGroupDTOSerializer, touristGroup) as TouristGroupDTO?
                    seenMask = seenMask or 0x00000008
                }
                4 -> {
                    // Lazy-table entries are looked up by the element's own index, so entry 4 here
                    // must be the same entry used at slot 4 in childSerializers and in serialize.
                    // The cast to the declared type is unchecked.
                    hotelAvailable = structure.decodeSerializableElement(descriptor, 4, lazySerializers[4].value, hotelAvailable) as ChipStyleKind?
                    seenMask = seenMask or 0x00000010
                }
                5 -> {
                    medicalInsurance = structure.decodeBooleanElement(descriptor, 5)
                    seenMask = seenMask or 0x00000020
                }
                6 -> {
                    maxHistoricalPrice = structure.decodeIntElement(descriptor, 6)
                    seenMask = seenMask or 0x00000040
                }
                7 -> {
                    room = structure.decodeSerializableElement(descriptor, 7, RoomDtoSerializer, room) as RoomDTO?
                    seenMask = seenMask or 0x00000080
                }
                8 -> {
                    meal = structure.decodeSerializableElement(descriptor, 8, MealDTOSerializer, meal) as MealDTO?
                    seenMask = seenMask or 0x00000100
                }
                9 -> {
                    country = structure.decodeSerializableElement(descriptor, 9, CountrySerializer, country) as CountryDTO?
                    seenMask = seenMask or 0x00000200
                }
                10 -> {
                    resort = structure.decodeSerializableElement(descriptor, 10, ResortDTOSerializer, resort) as ResortDTO?
                    seenMask = seenMask or 0x00000400
                }
                11 -> {
                    hotel = structure.decodeSerializableElement(descriptor, 11, HotelDtoSerializer, hotel) as HotelDTO?
                    seenMask = seenMask or 0x00000800
                }
                12 -> {
                    hotelCategory = structure.decodeSerializableElement(descriptor, 12, HotelCategoryDTOSerializer, hotelCategory) as HotelCategoryDTO?
                    seenMask = seenMask or 0x00001000
                }
                13 -> {
                    operator = structure.decodeSerializableElement(descriptor, 13, OperatorDTOSerializer, operator) as OperatorDTO?
                    seenMask = seenMask or 0x00002000
                }
                14 -> {
                    firstPaymentDefinitions = structure.decodeSerializableElement(descriptor, 14, lazySerializers[14].value, firstPaymentDefinitions) as List<PurchaseIssueDTO?>?
                    seenMask = seenMask or 0x00004000
                }
                15 -> {
                    cashbackAvailable = structure.decodeBooleanElement(descriptor, 15)
                    seenMask = seenMask or 0x00008000
                }
                16 -> {
                    discount = structure.decodeIntElement(descriptor, 16)
                    seenMask = seenMask or 0x00010000
                }
                17 -> {
                    // Element 17 sets bit 0x00020000, which is 1 shl 17. In general, element n
                    // sets 1 shl n.
                    nights = structure.decodeSerializableElement(descriptor, 17, TourNightsSerializer, nights) as Nights?
                    seenMask = seenMask or 0x00020000
                }
                18 -> {
                    oilTax = structure.decodeIntElement(descriptor, 18)
                    seenMask = seenMask or 0x00040000
                }
                19 -> {
                    transfer = structure.decodeSerializableElement(descriptor, 19, lazySerializers[19].value, transfer) as TransferType?
                    seenMask = seenMask or 0x00080000
                }
                20 -> {
                    flightType = structure.decodeSerializableElement(descriptor, 20, lazySerializers[20].value, flightType) as ChipVariantKind?
                    seenMask = seenMask or 0x00100000
                }
                21 -> {
                    departureCity = structure.decodeSerializableElement(descriptor, 21, CityDTOSerializer, departureCity) as CityDTO?
                    seenMask = seenMask or 0x00200000
                }
                22 -> {
                    // routes and legs share the type List<FlightLegDTO?>, so swapping indices 22
                    // and 23 would still compile but would exchange the two lists. The same holds
                    // for firstPaymentDefinitions and tariffs at 14 and 24, and for airports and
                    // transfers at 26 and 28.
                    routes = structure.decodeSerializableElement(descriptor, 22, lazySerializers[22].value, routes) as List<FlightLegDTO?>?
                    seenMask = seenMask or 0x00400000
                }
                23 -> {
                    legs = structure.decodeSerializableElement(descriptor, 23, lazySerializers[23].value, legs) as List<FlightLegDTO?>?
                    seenMask = seenMask or 0x00800000
                }
                24 -> {
                    tariffs = structure.decodeSerializableElement(descriptor, 24, lazySerializers[24].value, tariffs) as List<PurchaseIssueDTO?>?
                    seenMask = seenMask or 0x01000000
                }
                25 -> {
                    airlines = structure.decodeSerializableElement(descriptor, 25, lazySerializers[25].value, airlines) as List<FlightRouteDTO?>?
                    seenMask = seenMask or 0x02000000
                }
                26 -> {
                    airports = structure.decodeSerializableElement(descriptor, 26, lazySerializers[26].value, airports) as List<TourTransferDTO?>?
                    seenMask = seenMask or 0x04000000
                }
                27 -> {
                    freeCancellation = structure.decodeBooleanElement(descriptor, 27)
                    seenMask = seenMask or 0x08000000
                }
                28 -> {
                    // The highest element sets bit 0x10000000. Input containing all 29 elements
                    // yields a mask of 0x1FFFFFFF, which still fits in an Int.
                    transfers = structure.decodeSerializableElement(descriptor, 28, lazySerializers[28].value, transfers) as List<TourTransferDTO?>?
                    seenMask = seenMask or 0x10000000
                }
                else -> {
                    // Any index outside 0 to 28 ends decoding with UnknownFieldException instead
                    // of being skipped.
                    throw UnknownFieldException(decodeSize)
                }
            }
        }
        // This is reached once the decoder reports -1, and it closes the structure opened by
        // beginStructure.
        structure.endStructure(descriptor)
        // The arguments after the mask follow descriptor index order, from id to transfers. For
        // example, input holding only id and price gives mask 0x3, and every other field keeps its
        // starting value.
        return TourDTO(seenMask, id, price, checkInDate, touristGroup, hotelAvailable, medicalInsurance, maxHistoricalPrice, room, meal, country, resort, hotel, hotelCategory, operator, firstPaymentDefinitions, cashbackAvailable, discount, nights, oilTax, transfer, flightType, departureCity, routes, legs, tariffs, airlines, airports, freeCancellation, transfers)
    }

    /**
     * Every element is written in index order 0 to 28, with nested values written even when null.
     * id and checkInDate go through encodeStringElement, so those TourDTO properties are non-null
     * Strings.
     */
    override fun serialize(encoder: Encoder, value: TourDTO) {
        val descriptor = descriptor
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.id)
        structure.encodeIntElement(descriptor, 1, value.price)
        structure.encodeStringElement(descriptor, 2, value.checkInDate)
        structure.encodeSerializableElement(descriptor, 3, TouristGroupDTOSerializer, value.touristGroup)
        // The lazy table is fetched once here and reused for all later slots that come from it.
        val lazySerializers = TourDTO.lazySerializers
        structure.encodeSerializableElement(descriptor, 4, lazySerializers[4].value, value.hotelAvailable)
        structure.encodeBooleanElement(descriptor, 5, value.medicalInsurance)
        structure.encodeIntElement(descriptor, 6, value.maxHistoricalPrice)
        structure.encodeSerializableElement(descriptor, 7, RoomDtoSerializer, value.room)
        structure.encodeSerializableElement(descriptor, 8, MealDTOSerializer, value.meal)
        structure.encodeSerializableElement(descriptor, 9, CountrySerializer, value.country)
        structure.encodeSerializableElement(descriptor, 10, ResortDTOSerializer, value.resort)
        structure.encodeSerializableElement(descriptor, 11, HotelDtoSerializer, value.hotel)
        structure.encodeSerializableElement(descriptor, 12, HotelCategoryDTOSerializer, value.hotelCategory)
        structure.encodeSerializableElement(descriptor, 13, OperatorDTOSerializer, value.operator)
        structure.encodeSerializableElement(descriptor, 14, lazySerializers[14].value, value.firstPaymentDefinitions)
        structure.encodeBooleanElement(descriptor, 15, value.cashbackAvailable)
        structure.encodeIntElement(descriptor, 16, value.discount)
        structure.encodeSerializableElement(descriptor, 17, TourNightsSerializer, value.nights)
        structure.encodeIntElement(descriptor, 18, value.oilTax)
        structure.encodeSerializableElement(descriptor, 19, lazySerializers[19].value, value.transfer)
        structure.encodeSerializableElement(descriptor, 20, lazySerializers[20].value, value.flightType)
        structure.encodeSerializableElement(descriptor, 21, CityDTOSerializer, value.departureCity)
        structure.encodeSerializableElement(descriptor, 22, lazySerializers[22].value, value.routes)
        structure.encodeSerializableElement(descriptor, 23, lazySerializers[23].value, value.legs)
        structure.encodeSerializableElement(descriptor, 24, lazySerializers[24].value, value.tariffs)
        structure.encodeSerializableElement(descriptor, 25, lazySerializers[25].value, value.airlines)
        structure.encodeSerializableElement(descriptor, 26, lazySerializers[26].value, value.airports)
        structure.encodeBooleanElement(descriptor, 27, value.freeCancellation)
        // transfers is written last, which matches its index 28 in the descriptor.
        structure.encodeSerializableElement(descriptor, 28, lazySerializers[28].value, value.transfers)
        structure.endStructure(descriptor)
    }

    /**
     * TourDTO has no type parameters, so no serializers are returned here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
