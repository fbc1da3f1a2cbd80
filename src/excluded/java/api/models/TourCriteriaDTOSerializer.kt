/*
 * Converts TourCriteriaDTO to and from a thirteen-element structure: eleven required nested
 * objects at indices 0 to 10 and two optional booleans, directFlight and block, at 11 and 12. The
 * descriptor, childSerializers, the decode branches and the encode calls are tied together only by
 * these indices, so adding or moving an element means changing all four in step. Decoding records
 * which indices arrived in a bitmask and fails if any required one is absent. Encoding writes the
 * eleven objects every time and each boolean only when it is true or the format asks for defaults.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object TourCriteriaDTOSerializer : GeneratedSerializer<TourCriteriaDTO> {
    /**
     * The second addElement argument is the optional flag; only directFlight and block pass true,
     * matching the 0x7ff required mask and the conditional writes in serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "ru.zalrorio.feature_search.data.api.models.TourCriteriaDTO",
        generatedSerializer = this,
        elementsCount = 13
    ).apply {
        addElement("departureCity", false)
        addElement("country", false)
        addElement("nightRange", false)
        addElement("touristGroup", false)
        addElement("resort", false)
        addElement("meal", false)
        addElement("hotel", false)
        addElement("hotelCategory", false)
        addElement("operator", false)
        addElement("checkInDateRange", false)
        addElement("priceRange", false)
        addElement("directFlight", true)
        addElement("block", true)
    }

    /**
     * The type has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Entries must follow descriptor order; IntRangeSerializer appears twice because nightRange at
     * 2 and priceRange at 10 are both IntRangeDTO.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        CityDTOSerializer,
        CountrySerializer,
        IntRangeSerializer,
        TouristGroupDTOSerializer,
        ResortDTOSerializer,
        MealDTOSerializer,
        HotelDtoSerializer,
        HotelCategoryDTOSerializer,
        OperatorDTOSerializer,
        StringRangeDtoSerializer,
        IntRangeSerializer,
        Boolean.serializer(),
        Boolean.serializer()
    )

    /**
     * The DTO is built only after the whole structure has been read, so a failure partway through
     * leaves no partly filled object behind.
     */
    override fun deserialize(decoder: Decoder): TourCriteriaDTO {
        // Element n sets bit 1 shl n in seen, so hotel at index 6 sets 0x40 and block at index 12
        // sets 0x1000.
        var seen = 0
        // Object fields start null and become non-null only in their own branch; the assertions at
        // the end rely on the mask check to guarantee each was filled.
        var departureCity: CityDto? = null
        var country: CountryDTO? = null
        var nightRange: IntRangeDTO? = null
        var touristGroup: TouristGroupDTO? = null
        var resort: ResortDTO? = null
        var meal: MealDto? = null
        var hotel: HotelDTO? = null
        var hotelCategory: HotelCategoryDto? = null
        var `operator`: OperatorDTO? = null
        var checkInDateRange: StringRangeDTO? = null
        var priceRange: IntRangeDTO? = null
        // These false starting values are what an absent optional flag decodes to, and they match
        // the value serialize leaves out by default.
        var directFlight = false
        var block = false

        // beginStructure returns the composite decoder that the loop and endStructure run on;
        // apply keeps every call on that same decoder.
        decoder.beginStructure(descriptor).apply {
            while (true) {
                // Elements may arrive in any order; the loop runs until the decoder reports
                // DECODE_DONE, and an index outside 0..12 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        // The value read so far is passed in as the previous value, so a repeated
                        // key is handed to the nested serializer together with it.
                        departureCity = decodeSerializableElement(
                            descriptor,
                            0,
                            CityDTOSerializer,
                            departureCity
                        )
                        seen = seen or 0x1
                    }

                    1 -> {
                        country = decodeSerializableElement(
                            descriptor,
                            1,
                            CountrySerializer,
                            country
                        )
                        seen = seen or 0x2
                    }

                    2 -> {
                        nightRange = decodeSerializableElement(
                            descriptor,
                            2,
                            IntRangeSerializer,
                            nightRange
                        )
                        seen = seen or 0x4
                    }

                    3 -> {
                        touristGroup = decodeSerializableElement(
                            descriptor,
                            3,
                            TouristGroupDTOSerializer,
                            touristGroup
                        )
                        seen = seen or 0x8
                    }

                    4 -> {
                        resort = decodeSerializableElement(
                            descriptor,
                            4,
                            ResortDTOSerializer,
                            resort
                        )
                        seen = seen or 0x10
                    }

                    5 -> {
                        meal = decodeSerializableElement(
                            descriptor,
                            5,
                            MealDTOSerializer,
                            meal
                        )
                        seen = seen or 0x20
                    }

                    6 -> {
                        hotel = decodeSerializableElement(
                            descriptor,
                            6,
                            HotelDtoSerializer,
                            hotel
                        )
                        seen = seen or 0x40
                    }

                    7 -> {
                        hotelCategory = decodeSerializableElement(
                            descriptor,
                            7,
                            HotelCategoryDTOSerializer,
                            hotelCategory
                        )
                        seen = seen or 0x80
                    }

                    8 -> {
                        `operator` = decodeSerializableElement(
                            descriptor,
                            8,
                            OperatorDTOSerializer,
                            `operator`
                        )
                        seen = seen or 0x100
                    }

                    9 -> {
                        checkInDateRange = decodeSerializableElement(
                            descriptor,
                            9,
                            StringRangeDtoSerializer,
                            checkInDateRange
                        )
                        seen = seen or 0x200
                    }

                    10 -> {
                        priceRange = decodeSerializableElement(
                            descriptor,
                            10,
                            IntRangeSerializer,
                            priceRange
                        )
                        seen = seen or 0x400
                    }

                    11 -> {
                        // Booleans are read directly rather than through a nested serializer, and
                        // still set their bit even though the required check ignores bits 0x800
                        // and 0x1000.
                        directFlight = decodeBooleanElement(
                            descriptor = descriptor,
                            index = 11
                        )
                        seen = seen or 0x800
                    }

                    12 -> {
                        block = decodeBooleanElement(
                            descriptor = descriptor,
                            index = 12
                        )
                        seen = seen or 0x1000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }

        // elements 0..10 are required, directFlight and block are optional
        if ((seen and 0x7ff) != 0x7ff) {
            // Passing both the seen and required masks with the descriptor lets the library name
            // exactly which elements were absent.
            throwMissingFieldException(seen, 0x7ff, descriptor)
        }

        // Every assertion here holds once the mask check passes, because each bit is set only
        // after its field receives a non-null decoded value.
        return TourCriteriaDTO(
            departureCity = departureCity!!,
            country = country!!,
            nightRange = nightRange!!,
            touristGroup = touristGroup!!,
            resort = resort!!,
            meal = meal!!,
            hotel = hotel!!,
            hotelCategory = hotelCategory!!,
            operator = `operator`!!,
            checkInDateRange = checkInDateRange!!,
            priceRange = priceRange!!,
            directFlight = directFlight,
            block = block
        )
    }


    /**
     * Writes the same indices with the same nested serializers that deserialize reads, so every
     * required bit is produced in the output.
     */
    override fun serialize(encoder: Encoder, value: TourCriteriaDTO) {
        encoder.beginStructure(descriptor).apply {
            // Required elements are written unconditionally and in index order, even though
            // decoding accepts any order.
            encodeSerializableElement(
                descriptor,
                0,
                CityDTOSerializer,
                value.departureCity
            )
            encodeSerializableElement(
                descriptor,
                1,
                CountrySerializer,
                value.country
            )
            encodeSerializableElement(
                descriptor,
                2,
                IntRangeSerializer,
                value.nightRange
            )
            encodeSerializableElement(
                descriptor,
                3,
                TouristGroupDTOSerializer,
                value.touristGroup
            )
            encodeSerializableElement(
                descriptor,
                4,
                ResortDTOSerializer,
                value.resort
            )
            encodeSerializableElement(
                descriptor,
                5,
                MealDTOSerializer,
                value.meal
            )
            encodeSerializableElement(
                descriptor,
                6,
                HotelDtoSerializer,
                value.hotel
            )
            encodeSerializableElement(
                descriptor,
                7,
                HotelCategoryDTOSerializer,
                value.hotelCategory
            )
            encodeSerializableElement(
                descriptor,
                8,
                OperatorDTOSerializer,
                value.operator
            )
            encodeSerializableElement(
                descriptor,
                9,
                StringRangeDtoSerializer,
                value.checkInDateRange
            )
            encodeSerializableElement(
                descriptor,
                10,
                IntRangeSerializer,
                value.priceRange
            )
            // shouldEncodeElementDefault is true when the format is set to encode defaults;
            // otherwise directFlight is written only when true, and a missing flag decodes back to
            // false.
            if (shouldEncodeElementDefault(
                    descriptor,
                    11
                ) || value.directFlight != false
            ) encodeBooleanElement(
                descriptor,
                11,
                value.directFlight
            )
            // block follows the same rule, so with default settings a criteria object with both
            // flags false produces exactly eleven elements.
            if (shouldEncodeElementDefault(
                    descriptor,
                    12
                ) || value.block != false
            ) encodeBooleanElement(
                descriptor,
                12,
                value.block
            )
            // endStructure closes the object opened by beginStructure and must follow the last
            // element write.
            endStructure(descriptor)
        }
    }
}
