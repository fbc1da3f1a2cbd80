/*
 * Converts HotelCoordinatesDTO to and from a two-element structure of latitude and longitude
 * doubles. Both elements are required. deserialize records each read in a bitmask, throws if
 * either coordinate is missing, and then passes the mask with both values to the
 * HotelCoordinatesDTO constructor. serialize writes both values every time.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object HotelCoordinatesDtoSerializer : GeneratedSerializer<HotelCoordinatesDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.HotelCoordinatesDTO", this, 2).apply {
        addElement("latitude", false)
        addElement("longitude", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf<KSerializer<*>>(Double.serializer(), Double.serializer())

    override fun deserialize(decoder: Decoder): HotelCoordinatesDTO {
        val d = descriptor
        val b = decoder.beginStructure(d)

        var seen = 0
        // The 0.0 starting values are placeholders only; the mask check below rejects input in
        // which either coordinate was not read.
        var latitude = 0.0
        var longitude = 0.0

        // A -1 index ends the loop, an unknown index raises UnknownFieldException, and a repeated
        // coordinate overwrites the earlier one.
        loop@ while (true) {
            val i = b.decodeElementIndex(d)
            when (i) {
                0 -> {
                    latitude = b.decodeDoubleElement(d, 0)
                    seen = seen or 1
                }
                1 -> {
                    longitude = b.decodeDoubleElement(d, 1)
                    seen = seen or 2
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        b.endStructure(d)
        // both coordinates must have been read
        if ((seen and 3) != 3) {
            // If only latitude is present, seen = 1, and 1 and 3 = 1, so this throws for
            // longitude.
            throwMissingFieldException(seen, 3, d)
        }
        // The mask itself is passed as the first argument, ahead of the two coordinates.
        return HotelCoordinatesDTO(
            seen, latitude,
            longitude,
        )
    }

    override fun serialize(encoder: Encoder, value: HotelCoordinatesDTO) {
        val d = descriptor
        val b = encoder.beginStructure(d)
        b.encodeDoubleElement(d, 0, value.latitude)
        b.encodeDoubleElement(d, 1, value.longitude)
        b.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
