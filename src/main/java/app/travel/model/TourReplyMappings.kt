package app.travel.model

import api.models.FirstPaymentDefinitionDTO
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Resort

/**
 * The search reply's hotel and first-payment terms as the app's model classes, for the search
 * results, the hotel's tours and the checkout. (Moved out of the merged helper classes
 * com.bumptech.glide.d_2 and c_2, which stay out of the build.)
 */
object TourReplyMappings {

    @JvmStatic
    fun toHotel(source: Hotel2): Hotel {
        val hotel = Hotel()
        hotel.a = source.j
        hotel.b = source.k
        val country = source.m
        hotel.u = Country(country.b, country.c)
        val resort = source.l
        hotel.v = Resort(resort.a, resort.b)
        hotel.c = source.t
        hotel.J = source.u.a()

        // Null numeric detail fields are not written, so the matching Hotel field keeps its
        // default.
        val details = source.p
        val b = details.b
        if (b != null) hotel.d = b.toInt()
        val c = details.c
        if (c != null) hotel.e = c.toInt()
        val a = details.a
        if (a != null) hotel.x = a.toInt()
        val e = details.e
        if (e != null) hotel.y = e.toInt()
        val d = details.d
        if (d != null) hotel.f = d.toInt()

        hotel.g = source.n
        val q = source.q
        if (q != null) hotel.i = q.toDouble()
        hotel.j = source.A
        // The lists are copied into new ArrayLists, so later changes on the hotel side do not
        // reach source.
        hotel.k = ArrayList(source.B)
        hotel.p(ArrayList(source.r))
        hotel.p = ArrayList(source.v)

        val position = source.o
        hotel.q = position.a
        hotel.r = position.b

        val w = source.w
        if (w != null) hotel.C = w.toInt()
        hotel.D = source.x
        val s = source.s
        if (s != null) hotel.E = s.toInt()

        return hotel
    }

    @JvmStatic
    fun toFirstPaymentDefinition(source: FirstPaymentDefinitionDTO): FirstPayementDefinition {
        val definition = FirstPayementDefinition()
        definition.a = source.a
        definition.b = source.c
        // Null source values become 0.
        definition.c = source.d ?: 0
        definition.e = source.e ?: 0
        definition.d = source.f ?: 0
        definition.f = source.g ?: 0
        definition.g = source.h ?: 0
        return definition
    }
}

/*
 * The reply's hotel (Hotel2) under the shrunk names toHotel reads, in declaration order from j:
 * id, name, resort, country, category, coordinates, distances, rating, attributes, beach line,
 * reviews count, review source, types, placement, orders count, then cover and photos. The
 * types go to the Hotel by their ids (its parcel keeps plain values, not the reply's classes).
 */
private val Hotel2.j: Int get() = id
private val Hotel2.k: String get() = name
private val Hotel2.l: KSimpleResort get() = resort
private val Hotel2.m: SimpleCountry get() = country
private val Hotel2.n: Int get() = hotelCategoryId
private val Hotel2.o: HotelCoordinates get() = coordinates
private val Hotel2.p: KHotelDistance get() = distances
private val Hotel2.q: Double? get() = rating
private val Hotel2.r: List<Attribute2> get() = attributes
private val Hotel2.s: Int? get() = beachLine
private val Hotel2.t: Int get() = reviewsNumber
private val Hotel2.u: ReviewSource get() = reviewSource
private val Hotel2.v: List<Int> get() = types.map { it.id }
private val Hotel2.w: Int? get() = placement
private val Hotel2.x: Int get() = ordersNumber
private val Hotel2.A: String? get() = cover
private val Hotel2.B: List<Photo> get() = photos

/* Country and resort ids as the app's Country and Resort take them. */
private val SimpleCountry.b: Long get() = id.toLong()
private val SimpleCountry.c: String get() = name
private val KSimpleResort.a: Long get() = id.toLong()
private val KSimpleResort.b: String get() = name

/** The source's name as the hotel screens compare it ("zalrorio", "tophotels", "tripadvisor"). */
private fun ReviewSource.a(): String = name.lowercase()

/* The distances in declaration order: airport, beach, farthest beach, ski lift, centre. */
private val KHotelDistance.a: Int? get() = airport
private val KHotelDistance.b: Int? get() = beach
private val KHotelDistance.c: Int? get() = beachMax
private val KHotelDistance.d: Int? get() = lift
private val KHotelDistance.e: Int? get() = center

private val HotelCoordinates.a: Double get() = latitude
private val HotelCoordinates.b: Double get() = longitude

/*
 * The Hotel fields toHotel writes, by what the reply's value means (the hotel screens read them
 * under these names).
 */
private var Hotel.a: Int
    get() = hotelId
    set(value) { hotelId = value }
private var Hotel.b: String?
    get() = name
    set(value) { name = value }
private var Hotel.c: Int
    get() = reviewsQty
    set(value) { reviewsQty = value }
private var Hotel.d: Int
    get() = distanceBeach
    set(value) { distanceBeach = value }
private var Hotel.e: Int
    get() = distanceMaxBeach
    set(value) { distanceMaxBeach = value }
private var Hotel.f: Int
    get() = lift
    set(value) { lift = value }
private var Hotel.g: Int
    get() = categoryId
    set(value) { categoryId = value }
private var Hotel.i: Double
    get() = reviewRating
    set(value) { reviewRating = value }
private var Hotel.j: String?
    get() = photoUrl
    set(value) { photoUrl = value }
private var Hotel.k: java.util.ArrayList<*>?
    get() = photos
    set(value) { photos = value }
/** The hotel's type ids (Hotel.setTypes). */
private var Hotel.p: java.util.ArrayList<*>?
    get() = getTypes()
    set(value) { setTypes(value) }
/** The hotel's facilities (Hotel.setAttributes). */
private fun Hotel.p(attributes: java.util.ArrayList<*>) = setAttributes(attributes)
private var Hotel.q: Double
    get() = latitude
    set(value) { latitude = value }
private var Hotel.r: Double
    get() = longitude
    set(value) { longitude = value }
private var Hotel.u: Country?
    get() = country
    set(value) { country = value }
private var Hotel.v: Resort?
    get() = resort
    set(value) { resort = value }
private var Hotel.x: Int
    get() = distanceAirport
    set(value) { distanceAirport = value }
private var Hotel.y: Int
    get() = distanceCenter
    set(value) { distanceCenter = value }
@get:JvmName("getHotelC")
@set:JvmName("setHotelC")
private var Hotel.C: Int
    get() = placement
    set(value) { placement = value }
@get:JvmName("getHotelD")
@set:JvmName("setHotelD")
private var Hotel.D: Int
    get() = ordersNumber
    set(value) { ordersNumber = value }
@get:JvmName("getHotelE")
@set:JvmName("setHotelE")
private var Hotel.E: Int
    get() = beachLine
    set(value) { beachLine = value }
@get:JvmName("getHotelJ")
@set:JvmName("setHotelJ")
private var Hotel.J: String?
    get() = reviewSource
    set(value) { reviewSource = value }

/*
 * The reply's first-payment terms under the shrunk names toFirstPaymentDefinition reads, in
 * declaration order: id, operator, first part, then the day limits; and the record's (type,
 * amount, due days, installments, deadline days, percent, sort order).
 */
private val FirstPaymentDefinitionDTO.a: Int get() = id
private val FirstPaymentDefinitionDTO.c: Double get() = firstPaymentPart
private val FirstPaymentDefinitionDTO.d: Int? get() = minDaysAvailableBeforeCheckInDate
private val FirstPaymentDefinitionDTO.e: Int? get() = daysBeforeCheckInDateForFullPayment
private val FirstPaymentDefinitionDTO.f: Int? get() = daysAfterReservationForFullPayment
private val FirstPaymentDefinitionDTO.g: Int? get() = minDaysAvailableBeforeFreeCancellationDate
private val FirstPaymentDefinitionDTO.h: Int? get() = daysBeforeFreeCancellationDateForFullPayment

private var FirstPayementDefinition.a: Int
    get() = paymentType
    set(value) { paymentType = value }
private var FirstPayementDefinition.b: Double
    get() = amount
    set(value) { amount = value }
private var FirstPayementDefinition.c: Int
    get() = dueDays
    set(value) { dueDays = value }
private var FirstPayementDefinition.d: Int
    get() = installments
    set(value) { installments = value }
private var FirstPayementDefinition.e: Int
    get() = deadlineDays
    set(value) { deadlineDays = value }
private var FirstPayementDefinition.f: Int
    get() = percent
    set(value) { percent = value }
private var FirstPayementDefinition.g: Int
    get() = sortOrder
    set(value) { sortOrder = value }
