/*
 * Converts TourDTO to and from a structure of 24 required elements under the serial name
 * TourProduct, covering prices, dates, hotel, room, routes and related objects. Most elements use
 * a fixed serializer, but elements 22 and 23 take theirs from TourDTO.lazySerializers, which
 * serialize, deserialize and childSerializers each index by element number. serialize writes every
 * element in index order. deserialize accepts the elements in any order, tracks each one with bit
 * 1 shl index in seen, and passes the mask to the TourDTO constructor along with all 24 values.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TourProductSerializer : GeneratedSerializer<TourDTO> {
    /**
     * The descriptor is given this object so it can reach the element serializers through
     * childSerializers. Changing an element therefore means updating the name list, both methods
     * and childSerializers together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("TourProduct", TourProductSerializer, 24).apply {
            addElement("identity", false)
            addElement("price", false)
            addElement("nights", false)
            addElement("checkInDate", false)
            addElement("touristGroup", false)
            addElement("meal", false)
            addElement("country", false)
            addElement("resort", false)
            addElement("hotel", false)
            addElement("hotelPlacesAvailable", false)
            addElement("operator", false)
            addElement("room", false)
            addElement("cashbackAvailable", false)
            addElement("startDate", false)
            addElement("endDate", false)
            addElement("baseInsurances", false)
            addElement("departureCity", false)
            addElement("totalPrice", false)
            addElement("originalPrice", false)
            addElement("surcharge", false)
            addElement("transfer", false)
            addElement("currentRoute", false)
            addElement("routes", false)
            // Every element is required, so a complete input sets bits 0 through 23 and seen
            // equals 2^24 - 1 = 16777215.
            addElement("tourFlightType", false)
        }

    override fun serialize(encoder: Encoder, value: TourDTO) {
        val descriptor = TourProductSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Entries 22 and 23 of this table supply the serializers for routes and flightType; no
        // other index is read here.
        val lazy = TourDTO.lazySerializers
        composite.encodeStringElement(descriptor, 0, value.identity)
        composite.encodeIntElement(descriptor, 1, value.price)
        composite.encodeIntElement(descriptor, 2, value.nights)
        // checkInDate, startDate and endDate are plain strings, and this serializer does not parse
        // them.
        composite.encodeStringElement(descriptor, 3, value.checkInDate)
        composite.encodeSerializableElement(descriptor, 4, TouristGroupDTOSerializer, value.touristGroup)
        composite.encodeSerializableElement(descriptor, 5, MealDTOSerializer, value.meal)
        composite.encodeSerializableElement(descriptor, 6, SimpleCountryDTOSerializer, value.country)
        composite.encodeSerializableElement(descriptor, 7, SimpleResortDTOSerializer, value.resort)
        composite.encodeSerializableElement(descriptor, 8, SimpleHotelDtoSerializer, value.hotel)
        composite.encodeIntElement(descriptor, 9, value.hotelPlacesAvailable)
        composite.encodeSerializableElement(descriptor, 10, OperatorDTOSerializer, value.operator)
        composite.encodeSerializableElement(descriptor, 11, SimpleRoomDtoSerializer, value.room)
        // The property isCashbackAvailable is written under the serial name cashbackAvailable at
        // index 12, the only Boolean element.
        composite.encodeBooleanElement(descriptor, 12, value.isCashbackAvailable)
        composite.encodeStringElement(descriptor, 13, value.startDate)
        composite.encodeStringElement(descriptor, 14, value.endDate)
        // baseInsurances is written by BaseInsuranceDTOSerializer and read back as
        // CancellationPolicy2, the type its decode is cast to.
        composite.encodeSerializableElement(descriptor, 15, BaseInsuranceDTOSerializer, value.baseInsurances)
        composite.encodeSerializableElement(descriptor, 16, CityDTOSerializer, value.departureCity)
        composite.encodeIntElement(descriptor, 17, value.totalPrice)
        // totalPrice and originalPrice are separate Int elements from price at index 1, and this
        // serializer does not relate them.
        composite.encodeIntElement(descriptor, 18, value.originalPrice)
        composite.encodeSerializableElement(descriptor, 19, SurchargeDTOSerializer, value.surcharge)
        composite.encodeSerializableElement(descriptor, 20, SimpleTransferDTOSerializer, value.transfer)
        composite.encodeSerializableElement(descriptor, 21, RouteDTOSerializer, value.currentRoute)
        composite.encodeSerializableElement(descriptor, 22, lazy[22].value, value.routes)
        // value.flightType is written under the serial name tourFlightType at index 23.
        composite.encodeSerializableElement(descriptor, 23, lazy[23].value, value.flightType)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TourDTO {
        val descriptor = TourProductSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Reading the table once per call keeps indices 22 and 23 pointing at the same entries
        // used in serialize.
        val lazy = TourDTO.lazySerializers
        // Strings and objects start as null, numbers as 0 and the Boolean as false; any index that
        // never arrives passes that placeholder to the constructor with its bit clear.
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
        var baseInsurances: CancellationPolicy2? = null
        var departureCity: CityDto? = null
        var totalPrice = 0
        var originalPrice = 0
        var surcharge: SurchargeDTO? = null
        var transfer: SimpleTransferDTO? = null
        var currentRoute: RouteDTO? = null
        // routes is cast only to List<*>, so its element types are not checked here; the list
        // comes from the serializer at lazy[22].
        var routes: List<*>? = null
        var tourFlightType: ChipVariantKind? = null
        // one bit per decoded element index, checked by the constructor
        var seen = 0
        var finished = false
        while (!finished) {
            // Indices are handled as the decoder reports them; -1 ends the loop, and anything
            // outside 0..23 throws UnknownFieldException before endStructure runs.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> { finished = true; continue }
                0 -> { identity = composite.decodeStringElement(descriptor, 0); seen = seen or 1; continue }
                1 -> { price = composite.decodeIntElement(descriptor, 1); seen = seen or 2; continue }
                2 -> { nights = composite.decodeIntElement(descriptor, 2); seen = seen or 4; continue }
                3 -> { checkInDate = composite.decodeStringElement(descriptor, 3); seen = seen or 8; continue }
                4 -> { touristGroup = composite.decodeSerializableElement(descriptor, 4, TouristGroupDTOSerializer, touristGroup) as TouristGroupDTO?; seen = seen or 16; continue }
                5 -> { meal = composite.decodeSerializableElement(descriptor, 5, MealDTOSerializer, meal) as MealDto?; seen = seen or 32; continue }
                6 -> { country = composite.decodeSerializableElement(descriptor, 6, SimpleCountryDTOSerializer, country) as SimpleCountryDTO?; seen = seen or 64; continue }
                7 -> { resort = composite.decodeSerializableElement(descriptor, 7, SimpleResortDTOSerializer, resort) as SimpleResortDTO?; seen = seen or 128; continue }
                8 -> { hotel = composite.decodeSerializableElement(descriptor, 8, SimpleHotelDtoSerializer, hotel) as SimpleHotelDTO?; seen = seen or 256; continue }
                // The bit for index i is 1 shl i, so here 2^9 = 512; with only identity, price and
                // hotelPlacesAvailable decoded, seen would be 1 + 2 + 512 = 515.
                9 -> { hotelPlacesAvailable = composite.decodeIntElement(descriptor, 9); seen = seen or 512; continue }
                10 -> { operator = composite.decodeSerializableElement(descriptor, 10, OperatorDTOSerializer, operator) as OperatorDTO?; seen = seen or 1024; continue }
                11 -> { room = composite.decodeSerializableElement(descriptor, 11, SimpleRoomDtoSerializer, room) as SimpleRoomDTO?; seen = seen or 2048; continue }
                12 -> { isCashbackAvailable = composite.decodeBooleanElement(descriptor, 12); seen = seen or 4096; continue }
                13 -> { startDate = composite.decodeStringElement(descriptor, 13); seen = seen or 8192; continue }
                14 -> { endDate = composite.decodeStringElement(descriptor, 14); seen = seen or 16384; continue }
                // Each object element passes its current local as the previous value, so a format
                // that merges can combine it with a repeated element.
                15 -> { baseInsurances = composite.decodeSerializableElement(descriptor, 15, BaseInsuranceDTOSerializer, baseInsurances) as CancellationPolicy2?; seen = seen or 32768; continue }
                16 -> { departureCity = composite.decodeSerializableElement(descriptor, 16, CityDTOSerializer, departureCity) as CityDto?; seen = seen or 65536; continue }
                17 -> { totalPrice = composite.decodeIntElement(descriptor, 17); seen = seen or 131072; continue }
                18 -> { originalPrice = composite.decodeIntElement(descriptor, 18); seen = seen or 262144; continue }
                19 -> { surcharge = composite.decodeSerializableElement(descriptor, 19, SurchargeDTOSerializer, surcharge) as SurchargeDTO?; seen = seen or 524288; continue }
                20 -> { transfer = composite.decodeSerializableElement(descriptor, 20, SimpleTransferDTOSerializer, transfer) as SimpleTransferDTO?; seen = seen or 1048576; continue }
                21 -> { currentRoute = composite.decodeSerializableElement(descriptor, 21, RouteDTOSerializer, currentRoute) as RouteDTO?; seen = seen or 2097152; continue }
                // The same lazy[22] and lazy[23] entries used in serialize read these elements
                // back, which keeps both directions in step.
                22 -> { routes = composite.decodeSerializableElement(descriptor, 22, lazy[22].value, routes) as List<*>?; seen = seen or 4194304; continue }
                // Index 23 sets bit 8388608, the highest bit in the mask.
                23 -> { tourFlightType = composite.decodeSerializableElement(descriptor, 23, lazy[23].value, tourFlightType) as ChipVariantKind?; seen = seen or 8388608; continue }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only when the loop exits on -1.
        composite.endStructure(descriptor)
        // Arguments follow the seen mask in descriptor index order, so shifting any one of them
        // would pass a value into the wrong parameter.
        val result = TourDTO(seen, identity, price, nights, checkInDate, touristGroup, meal, country, resort, hotel, hotelPlacesAvailable, operator, room, isCashbackAvailable, startDate, endDate, baseInsurances, departureCity, totalPrice, originalPrice, surcharge, transfer, currentRoute, routes, tourFlightType)
        return result
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Returns 24 serializers in descriptor index order, with lazy[22] and lazy[23] filling the
     * last two slots as in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> { val lazy = TourDTO.lazySerializers; return arrayOf(StringSerializer, IntSerializer, IntSerializer, StringSerializer, TouristGroupDTOSerializer, MealDTOSerializer, SimpleCountryDTOSerializer, SimpleResortDTOSerializer, SimpleHotelDtoSerializer, IntSerializer, OperatorDTOSerializer, SimpleRoomDtoSerializer, BooleanSerializer, StringSerializer, StringSerializer, BaseInsuranceDTOSerializer, CityDTOSerializer, IntSerializer, IntSerializer, SurchargeDTOSerializer, SimpleTransferDTOSerializer, RouteDTOSerializer, lazy[22].value, lazy[23].value) }
}
