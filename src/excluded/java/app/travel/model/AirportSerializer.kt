/*
 * Converts Airport2 to and from kotlinx.serialization formats as a five-element structure: id,
 * name, cityName, iata and a nullable timeZone. serialize writes the elements in index order.
 * deserialize accepts them in whatever order the decoder reports, sets one bit in a mask for each
 * element it reads, and passes that mask with the collected values to Airport2's own constructor.
 * The descriptor, childSerializers and both directions must agree on element indices, because the
 * index alone ties a decoded value to its property.
 */
package app.travel.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AirportSerializer : GeneratedSerializer<Airport2> {
    /**
     * Every element is registered as non-optional, including the nullable timeZone, and the
     * element count of 5 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KAirport", this, 5).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("cityName", false)
            addElement("iata", false)
            addElement("timeZone", false)
        }

    /**
     * Listed in descriptor index order; slot 4 is the nullable wrapper, so a null timeZone is
     * accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): Airport2 {
        var flag = true
        var index: Int
        var result_id: Int = 0
        var result_name: String? = null
        var result_cityName: String? = null
        var result_iata: String? = null
        var result_timeZone: String? = null
        // Bit n is set once element n has been read; for input holding only id, name and iata the
        // mask ends as 0x1 or 0x2 or 0x8 = 0xB.
        var flags: Int = 0
        val composite = decoder.beginStructure(descriptor)
        while (flag) {
            // Returns -1 once no elements remain, which ends the loop; any index outside 0 to 4
            // reaches the else branch and aborts decoding with UnknownFieldException.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    result_id = composite.decodeIntElement(descriptor, 0)
                    flags = flags or 0x1
                }
                1 -> {
                    result_name = composite.decodeStringElement(descriptor, 1)
                    flags = flags or 0x2
                }
                2 -> {
                    result_cityName = composite.decodeStringElement(descriptor, 2)
                    flags = flags or 0x4
                }
                3 -> {
                    result_iata = composite.decodeStringElement(descriptor, 3)
                    flags = flags or 0x8
                }
                4 -> {
                    result_timeZone = composite.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        StringSerializer,
                        result_timeZone
                    )
                    flags = flags or 0x10
                }
                -1 -> {
                    flag = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure after the loop lets the decoder finish reading the object before
        // Airport2 is built.
        composite.endStructure(descriptor)
        return Airport2(flags, result_id, result_name, result_cityName, result_iata, result_timeZone)
    }

    override fun serialize(encoder: Encoder, value: Airport2) {
        val obj = value
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, obj.id)
        composite.encodeStringElement(descriptor, 1, obj.name)
        composite.encodeStringElement(descriptor, 2, obj.cityName)
        composite.encodeStringElement(descriptor, 3, obj.iata)
        composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, obj.timeZone)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
