/*
 * Converts HotelDTO to and from any kotlinx.serialization format through a fixed 19-element
 * descriptor whose index order every method shares. childSerializers supplies one serializer per
 * index. deserialize reads keys in whatever order the decoder yields them and records each index
 * it sees in a bit mask. serialize writes elements in index order and skips optional ones that
 * still hold their default. Adding or reordering a property means changing the descriptor,
 * childSerializers, both loops and the constructor call together.
 */
package api.models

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

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object HotelDtoSerializer : GeneratedSerializer<HotelDTO> {

    /**
     * Element names are the keys in the encoded form, and their positions are the indexes used
     * throughout. The second argument marks an element optional, so only reviewsSource,
     * ordersNumber, builtDate, renovationDate, cover and photos may be absent from input. The keys
     * builtDate and renovationDate feed the builtYear and renovationYear properties. The count 19
     * must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.HotelDTO",
            this,
            19,
        ).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("resort", false)
            addElement("country", false)
            addElement("hotelCategory", false)
            addElement("coords", false)
            addElement("distances", false)
            addElement("rating", false)
            addElement("attributes", false)
            addElement("beachLine", false)
            addElement("reviewsNumber", false)
            addElement("reviewsSource", true)
            addElement("types", false)
            addElement("placement", false)
            addElement("ordersNumber", true)
            addElement("builtDate", true)
            addElement("renovationDate", true)
            addElement("cover", true)
            addElement("photos", true)
        }

    // Elements 8, 11, 12 and 18 use the lazily created serializers held by HotelDTO.
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            HotelCoordinatesDtoSerializer,
            HotelDistancesDtoSerializer,
            Double.serializer().nullable,
            HotelDTO.childSerializers[8].value,
            Int.serializer().nullable,
            Int.serializer(),
            HotelDTO.childSerializers[11].value,
            HotelDTO.childSerializers[12].value,
            Int.serializer().nullable,
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            (HotelDTO.childSerializers[18].value as KSerializer<Any>).nullable,
        )

    /**
     * Locals start at 0 or null and keep that value for any key the input lacks. The mask, passed
     * as the constructor's first argument, is the only record of which keys were actually read.
     */
    override fun deserialize(decoder: Decoder): HotelDTO {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var id = 0
        var name: String? = null
        var resortId = 0
        var countryId = 0
        var hotelCategoryId = 0
        var coordinates: HotelCoordinatesDTO? = null
        var distances: HotelDistancesDTO? = null
        var rating: Double? = null
        var attributes: List<*>? = null
        var beachLine: Int? = null
        var reviewsNumber = 0
        var reviewsSource: ChipLabelKind? = null
        var types: List<*>? = null
        var placement: Int? = null
        var ordersNumber = 0
        var builtYear: Int? = null
        var renovationYear: Int? = null
        var cover: String? = null
        var photos: List<*>? = null

        // Each index i sets bit 1 shl i, so index 10 sets 0x400 and index 18 sets 0x40000. A key
        // decoded twice sets the same bit again, and for primitive elements the later value wins.
        var seenMask = 0
        extractFields@ while (true) {
            // decodeElementIndex returns -1 once the structure has no more keys. Any index outside
            // 0..18 ends decoding with UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@extractFields
                0 -> { id = composite.decodeIntElement(descriptor, 0); seenMask = seenMask or 0x1 }
                1 -> { name = composite.decodeStringElement(descriptor, 1); seenMask = seenMask or 0x2 }
                2 -> { resortId = composite.decodeIntElement(descriptor, 2); seenMask = seenMask or 0x4 }
                3 -> { countryId = composite.decodeIntElement(descriptor, 3); seenMask = seenMask or 0x8 }
                4 -> { hotelCategoryId = composite.decodeIntElement(descriptor, 4); seenMask = seenMask or 0x10 }
                // The value decoded so far is passed back as previousValue, which a decoder may
                // use if the same key occurs again.
                5 -> { coordinates = composite.decodeSerializableElement(descriptor, 5, HotelCoordinatesDtoSerializer, coordinates); seenMask = seenMask or 0x20 }
                6 -> { distances = composite.decodeSerializableElement(descriptor, 6, HotelDistancesDtoSerializer, distances); seenMask = seenMask or 0x40 }
                // rating is nullable but required in the descriptor, so its key must be present
                // even when its value is null. beachLine and placement follow the same rule.
                7 -> { rating = composite.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), rating); seenMask = seenMask or 0x80 }
                // The serializer taken from HotelDTO is typed as KSerializer<Any>, so the result
                // is cast back. A serializer producing another type would fail at this cast with
                // ClassCastException.
                8 -> { attributes = composite.decodeSerializableElement(descriptor, 8, HotelDTO.childSerializers[8].value as KSerializer<Any>, attributes) as List<*>; seenMask = seenMask or 0x100 }
                9 -> { beachLine = composite.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), beachLine); seenMask = seenMask or 0x200 }
                10 -> { reviewsNumber = composite.decodeIntElement(descriptor, 10); seenMask = seenMask or 0x400 }
                11 -> { reviewsSource = composite.decodeSerializableElement(descriptor, 11, HotelDTO.childSerializers[11].value as KSerializer<Any>, reviewsSource) as ChipLabelKind; seenMask = seenMask or 0x800 }
                12 -> { types = composite.decodeSerializableElement(descriptor, 12, HotelDTO.childSerializers[12].value as KSerializer<Any>, types) as List<*>; seenMask = seenMask or 0x1000 }
                13 -> { placement = composite.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), placement); seenMask = seenMask or 0x2000 }
                14 -> { ordersNumber = composite.decodeIntElement(descriptor, 14); seenMask = seenMask or 0x4000 }
                15 -> { builtYear = composite.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), builtYear); seenMask = seenMask or 0x8000 }
                16 -> { renovationYear = composite.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), renovationYear); seenMask = seenMask or 0x10000 }
                17 -> { cover = composite.decodeNullableSerializableElement(descriptor, 17, String.serializer(), cover); seenMask = seenMask or 0x20000 }
                18 -> { photos = composite.decodeNullableSerializableElement(descriptor, 18, HotelDTO.childSerializers[18].value as KSerializer<Any>, photos) as List<*>?; seenMask = seenMask or 0x40000 }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed after the loop and before the object is built, so the decoder
        // can finish reading it.
        composite.endStructure(descriptor)
        // Arguments after the leading mask follow descriptor index order. Swapping two Int
        // arguments would still compile but would put, for example, resortId into countryId.
        return HotelDTO(
            seenMask, id, name, resortId, countryId, hotelCategoryId,
            coordinates, distances, rating, attributes, beachLine,
            reviewsNumber, reviewsSource, types, placement, ordersNumber,
            builtYear, renovationYear, cover, photos,
        )
    }

    /**
     * Required elements are written unconditionally in index order, so nullable required ones such
     * as rating and beachLine are handed to the encoder even when null.
     */
    override fun serialize(encoder: Encoder, value: HotelDTO) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        composite.encodeIntElement(descriptor, 2, value.resortId)
        composite.encodeIntElement(descriptor, 3, value.countryId)
        composite.encodeIntElement(descriptor, 4, value.hotelCategoryId)
        composite.encodeSerializableElement(descriptor, 5, HotelCoordinatesDtoSerializer, value.coordinates)
        composite.encodeSerializableElement(descriptor, 6, HotelDistancesDtoSerializer, value.distances)
        composite.encodeNullableSerializableElement(descriptor, 7, Double.serializer(), value.rating)
        composite.encodeSerializableElement(descriptor, 8, HotelDTO.childSerializers[8].value as KSerializer<Any>, value.attributes)
        composite.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.beachLine)
        composite.encodeIntElement(descriptor, 10, value.reviewsNumber)
        // reviewsSource is written only when it differs from the one ChipLabelKind constant
        // compared here, or when the format asks for defaults through shouldEncodeElementDefault.
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.reviewsSource != ChipLabelKind.Zalrorio) {
            composite.encodeSerializableElement(descriptor, 11, HotelDTO.childSerializers[11].value as KSerializer<Any>, value.reviewsSource)
        }
        composite.encodeSerializableElement(descriptor, 12, HotelDTO.childSerializers[12].value as KSerializer<Any>, value.types)
        composite.encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.placement)
        // An ordersNumber of 0 is omitted, while 5 is written. When 0 is omitted, reading the
        // output back leaves the local at 0.
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.ordersNumber != 0) {
            composite.encodeIntElement(descriptor, 14, value.ordersNumber)
        }
        // For builtYear, renovationYear, cover and photos the default is null. A null value is
        // therefore left out entirely unless the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.builtYear != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, Int.serializer(), value.builtYear)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.renovationYear != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.renovationYear)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.cover != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.cover)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.photos != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, HotelDTO.childSerializers[18].value as KSerializer<Any>, value.photos)
        }
        composite.endStructure(descriptor)
    }

    /**
     * HotelDTO has no type parameters, so this returns no serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
