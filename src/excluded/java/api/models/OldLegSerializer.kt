/*
 * Hand-written kotlinx serializer for OldLegDTO, a flight leg with fifteen elements covering
 * dates, airline, airports, flight details and tariff fields. init fixes the element indices, and
 * childSerializers supplies one serializer per index. deserialize fills locals as the indices
 * arrive and tracks them in a 15-bit mask. serialize writes the elements back in index order.
 * Adding or reordering an element means changing all four places together.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object OldLegSerializer : GeneratedSerializer<OldLegDTO> {
    override val descriptor: SerialDescriptor

    init {
        // Indices 0 to 14 follow addElement order; only airline (2), tariffName (13) and
        // tariffCode (14) are flagged optional, so serialize may skip them.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.OldLegDTO", this, 15)
        pluginDescriptor.addElement("departureDate", false)
        pluginDescriptor.addElement("arrivalDate", false)
        pluginDescriptor.addElement("airline", true)
        pluginDescriptor.addElement("airportDeparture", false)
        pluginDescriptor.addElement("airportArrival", false)
        pluginDescriptor.addElement("flightNumber", false)
        pluginDescriptor.addElement("isBusiness", false)
        pluginDescriptor.addElement("baggageStatus", false)
        pluginDescriptor.addElement("description", false)
        pluginDescriptor.addElement("flightType", false)
        pluginDescriptor.addElement("id", false)
        pluginDescriptor.addElement("flightTime", false)
        pluginDescriptor.addElement("tariffId", false)
        pluginDescriptor.addElement("tariffName", true)
        pluginDescriptor.addElement("tariffCode", true)
        descriptor = pluginDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Nullable wrappers are used for airline and the three tariff strings; every other slot
        // uses a plain serializer.
        val nullable = AirlineDTOSerializer.nullable
        val nullable1 = stringSerializer.nullable
        val nullable2 = stringSerializer.nullable
        val nullable3 = stringSerializer.nullable
        // Slots are filled by element index, and requireNoNulls throws IllegalArgumentException if
        // any of the 15 is left unset.
        var serializers = arrayOfNulls<KSerializer<*>>(15)
        serializers[0] = stringSerializer
        serializers[1] = stringSerializer
        serializers[2] = nullable
        serializers[3] = AirportSerializer
        serializers[4] = AirportSerializer
        serializers[5] = stringSerializer
        serializers[6] = Boolean.serializer()
        serializers[7] = Int.serializer()
        serializers[8] = OldLegDescriptionSerializer
        serializers[9] = Int.serializer()
        serializers[10] = stringSerializer
        serializers[11] = Int.serializer()
        serializers[12] = nullable1
        serializers[13] = nullable2
        serializers[14] = nullable3
        return serializers.requireNoNulls()
    }

    override fun deserialize(decoder: Decoder): OldLegDTO {
        var isMutable = true
        // Each decoded element sets its bit in i
        var i = 0
        // The primitive locals start at false or 0, so an absent isBusiness, baggageStatus,
        // flightType or flightTime reaches the constructor with that value, and only the mask
        // shows it was missing.
        var isBusiness = false
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var departureDate: String? = null
        var arrivalDate: String? = null
        var airline: AirlineDTO? = null
        var airportDeparture: AirportDTO? = null
        var airportArrival: AirportDTO? = null
        var flightNumber: String? = null
        var baggageStatus = 0
        var description: DescriptionDTO? = null
        var flightType = 0
        var id: String? = null
        var flightTime = 0
        var tariffId: String? = null
        var tariffName: String? = null
        var tariffCode: String? = null
        // The loop runs until decodeElementIndex returns -1; elements may come in any order, and
        // each case sets bit 1 shl index.
        while (true) {
            if (!isMutable) {
                break
            }
            when (val decodeMode = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> isMutable = false
                0 -> {
                    // String elements 0, 1, 5 and 10 are decoded directly as non-null strings.
                    departureDate = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    arrivalDate = beginStructure.decodeStringElement(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    // Nullable decoding lets an explicit null through for airline; the prior value
                    // is handed in as previousValue for repeated keys.
                    airline = beginStructure.decodeNullableSerializableElement(descriptor, 2, AirlineDTOSerializer, airline)
                    i = i or 4
                }
                3 -> {
                    // Both airports use AirportSerializer, matching slots 3 and 4 of
                    // childSerializers.
                    airportDeparture = beginStructure.decodeSerializableElement(descriptor, 3, AirportSerializer, airportDeparture)
                    i = i or 8
                }
                4 -> {
                    airportArrival = beginStructure.decodeSerializableElement(descriptor, 4, AirportSerializer, airportArrival)
                    i = i or 16
                }
                5 -> {
                    flightNumber = beginStructure.decodeStringElement(descriptor, 5)
                    i = i or 32
                }
                6 -> {
                    isBusiness = beginStructure.decodeBooleanElement(descriptor, 6)
                    i = i or 64
                }
                7 -> {
                    baggageStatus = beginStructure.decodeIntElement(descriptor, 7)
                    i = i or 128
                }
                8 -> {
                    // description uses OldLegDescriptionSerializer, the same serializer listed at
                    // slot 8.
                    description = beginStructure.decodeSerializableElement(descriptor, 8, OldLegDescriptionSerializer, description)
                    i = i or 256
                }
                9 -> {
                    flightType = beginStructure.decodeIntElement(descriptor, 9)
                    i = i or 512
                }
                10 -> {
                    id = beginStructure.decodeStringElement(descriptor, 10)
                    i = i or 1024
                }
                11 -> {
                    flightTime = beginStructure.decodeIntElement(descriptor, 11)
                    i = i or 2048
                }
                12 -> {
                    // tariffId is not optional in the descriptor but is decoded as nullable, so a
                    // present null is accepted.
                    tariffId = beginStructure.decodeNullableSerializableElement(descriptor, 12, String.serializer(), tariffId)
                    i = i or 4096
                }
                13 -> {
                    tariffName = beginStructure.decodeNullableSerializableElement(descriptor, 13, String.serializer(), tariffName)
                    i = i or 8192
                }
                14 -> {
                    tariffCode = beginStructure.decodeNullableSerializableElement(descriptor, 14, String.serializer(), tariffCode)
                    i = i or 16384
                }
                else -> throw UnknownFieldException(decodeMode)
            }

        }
        // endStructure runs only after the loop has seen -1.
        beginStructure.endStructure(descriptor)
        // The mask goes first; for example, decoding only departureDate, arrivalDate and
        // tariffCode gives 1 + 2 + 16384 = 16387, and every other field keeps its starting value.
        return OldLegDTO(
            i, departureDate, arrivalDate, airline, airportDeparture,
            airportArrival, flightNumber, isBusiness, baggageStatus, description, flightType, id,
            flightTime, tariffId, tariffName, tariffCode
        )
    }

    override fun serialize(encoder: Encoder, value: OldLegDTO) {
        val descriptor = this.descriptor
        val b = encoder.beginStructure(descriptor)
        // Elements 0 and 1 are read from departureDateTime and arrivalDateTime but written under
        // the names departureDate and arrivalDate.
        b.encodeStringElement(descriptor, 0, value.departureDateTime)
        b.encodeStringElement(descriptor, 1, value.arrivalDateTime)
        // Optional airline is omitted when null unless the format asks for defaults through
        // shouldEncodeElementDefault; a non-null value is always written.
        if (b.shouldEncodeElementDefault(descriptor, 2) || value.airline != null) {
            b.encodeNullableSerializableElement(descriptor, 2, AirlineDTOSerializer, value.airline)
        }
        b.encodeSerializableElement(descriptor, 3, AirportSerializer, value.airportDeparture)
        b.encodeSerializableElement(descriptor, 4, AirportSerializer, value.airportArrival)
        b.encodeStringElement(descriptor, 5, value.flightNumber)
        b.encodeBooleanElement(descriptor, 6, value.isBusiness)
        b.encodeIntElement(descriptor, 7, value.baggageStatus)
        b.encodeSerializableElement(descriptor, 8, OldLegDescriptionSerializer, value.description)
        b.encodeIntElement(descriptor, 9, value.flightType)
        b.encodeStringElement(descriptor, 10, value.id)
        b.encodeIntElement(descriptor, 11, value.flightTime)
        // tariffId has no skip check, so it is written even when null.
        b.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.tariffId)
        // tariffName and tariffCode follow the same skip rule as airline.
        if (b.shouldEncodeElementDefault(descriptor, 13) || value.tariffName != null) {
            b.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.tariffName)
        }
        if (b.shouldEncodeElementDefault(descriptor, 14) || value.tariffCode != null) {
            b.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.tariffCode)
        }
        b.endStructure(descriptor)
    }
}
