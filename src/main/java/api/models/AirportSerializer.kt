/*
 * Serializes AirportDTO as five elements: id, name, cityName, iata and a nullable timezone.
 * Decoding walks the keys the format reports and stores each in a local with a seen flag. It
 * builds the DTO once the structure ends. Encoding writes the same five indices in order. cityName
 * carries a JsonNames annotation, so Json input may also spell that key as city.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AirportSerializer : GeneratedSerializer<AirportDTO> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.AirportDTO", this, 5).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("cityName", false)
            // pushAnnotation attaches to the element added just before it, so this line must stay
            // directly after cityName; placed after iata it would give the alias to iata instead.
            pushAnnotation(JsonNames("cityName", "city"))
            addElement("iata", false)
            addElement("timezone", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): AirportDTO {
        val input              = decoder.beginStructure(descriptor)

        // The placeholder starting values are never returned unread, because each field is used
        // only when its flag is set.
        var _id: Int     = 0; var b0 = false
        var _name      : String     = ""; var b1 = false
        var _cityName: String     = ""; var b2 = false
        var _iata : String     = ""; var b3 = false
            var _timezone : String?     = null; var b4 = false

        loop@ while (true) {
        when (val index = input.decodeElementIndex(descriptor)) {
             0 -> { _id = input.decodeIntElement(descriptor, 0); b0 = true; continue@loop }
             1 -> { _name = input.decodeStringElement(descriptor, 1); b1 = true; continue@loop }
        2 -> { _cityName            = input.decodeStringElement(descriptor, 2); b2 = true; continue@loop }
        3 -> { _iata = input.decodeStringElement(descriptor, 3); b3 = true; continue@loop }
        // Goes through the nullable path, so an explicit null is accepted and still counts as
        // present by setting b4.
        4 -> { _timezone = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), _timezone); b4 = true; continue@loop }
            -1 -> break@loop
        else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
        }

        input.endStructure(descriptor)

        // Worked case: input with timezone set to null gives b4 true and a null timezone; input
        // without the key leaves b4 false and throws.
        return AirportDTO(
            id = if (b0) _id else throw MissingFieldException("id", descriptor.serialName),
            name     = if (b1) _name      else throw MissingFieldException("name", descriptor.serialName),
            cityName= if (b2) _cityName           else throw MissingFieldException("cityName", descriptor.serialName),
            iata  = if (b3) _iata else throw MissingFieldException("iata", descriptor.serialName),
            timezone = if (b4) _timezone else throw MissingFieldException("timezone", descriptor.serialName)
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: AirportDTO) {
        val output  = encoder.beginStructure(descriptor)

        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.cityName)
        output.encodeStringElement(descriptor, 3, value.iata)
        // Writes timezone through the nullable path, so a null value is encoded as null instead of
        // failing.
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.timezone)
        output.endStructure(descriptor)
    }
}
