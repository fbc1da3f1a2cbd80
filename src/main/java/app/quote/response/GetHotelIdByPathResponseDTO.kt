package app.quote.response

/** The hotel id that the site path of a hotel page stands for (getHotelIdByPath's data). */
class GetHotelIdByPathResponseDTO(val hotelId: Int) {
    /** The serializer's form: [seen] holds bit 0 once hotelId was read; hotelId is required. */
    internal constructor(seen: Int, hotelId: Int) : this(hotelId) {
        if (seen and 1 != 1) throw kotlinx.serialization.SerializationException("Field 'hotelId' is required")
    }
}
