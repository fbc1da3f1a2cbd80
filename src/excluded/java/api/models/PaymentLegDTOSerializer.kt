/*
 * Turns a PaymentLegDTO into an 18-element structure for any kotlinx.serialization format and
 * rebuilds it again. Only element 0, id, is required. Every other element is nullable and is
 * written only when it is non-null or when the format asks for defaults. Index n means the same
 * field in the descriptor, in childSerializers, in serialize and in deserialize. Deserialize also
 * records each index it reads as bit n of a mask handed to the DTO constructor, so reordering or
 * inserting an element means changing all four places and the bit values together.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PaymentLegDTOSerializer : GeneratedSerializer<PaymentLegDTO> {
    /**
     * Several serial names differ from the property names: 'type' is flightType, 'class' is
     * flightClass, 'departureDate' and 'arrivalDate' are the date-time properties, and
     * 'connecting' is connection. Input keys must use the serial names. The count 18 must match
     * the addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentLegDTO", this, 18).apply {
        addElement("id", isOptional = false)
        addElement("airline", isOptional = true)
        addElement("validatingCarrier", isOptional = true)
        addElement("airportDeparture", isOptional = true)
        addElement("airportArrival", isOptional = true)
        addElement("type", isOptional = true)
        addElement("class", isOptional = true)
        addElement("flightNumber", isOptional = true)
        addElement("departureDate", isOptional = true)
        addElement("arrivalDate", isOptional = true)
        addElement("duration", isOptional = true)
        addElement("luggage", isOptional = true)
        addElement("handLuggage", isOptional = true)
        addElement("connecting", isOptional = true)
        addElement("airplaneType", isOptional = true)
        addElement("tariffName", isOptional = true)
        addElement("refund", isOptional = true)
        addElement("change", isOptional = true)
    }
    /**
     * Entry n serves element n and must match the serializer that serialize and deserialize use at
     * that index. Indexes 5, 6 and 14 come from PaymentLegDTO.lazyChildSerializers at the same
     * slot numbers, and the !! throws if a slot is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        AirlineDTOSerializer.nullable,
        AirlineDTOSerializer.nullable,
        AirportSerializer.nullable,
        AirportSerializer.nullable,
        (PaymentLegDTO.lazyChildSerializers[5]!!.value as KSerializer<ChipIconKind>).nullable,
        (PaymentLegDTO.lazyChildSerializers[6]!!.value as KSerializer<ChipAlignKind>).nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        LuggageDTOSerializer.nullable,
        LuggageDTOSerializer.nullable,
        FlightConnectingSerializer.nullable,
        (PaymentLegDTO.lazyChildSerializers[14]!!.value as KSerializer<ChipShapeKind>).nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )
    override fun serialize(encoder: Encoder, value: PaymentLegDTO) {
        val propertyMetadata: SerialDescriptor = descriptor
        encoder.beginStructure(propertyMetadata).run {
            // id is required and non-null, so it is always written, as a plain string.
            encodeStringElement(propertyMetadata, 0, value.id)
            // Each optional element follows the same rule. A non-null value is always written. A
            // null value is written only when shouldEncodeElementDefault returns true for that
            // index, which depends on the format's settings; otherwise the key is omitted. With a
            // format that skips defaults, a leg whose airline is null produces no 'airline' entry.
            if (shouldEncodeElementDefault(propertyMetadata, 1) || value.airline != null) {
                encodeNullableSerializableElement(propertyMetadata, 1, AirlineDTOSerializer, value.airline)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 2) || value.validatingCarrier != null) {
                encodeNullableSerializableElement(propertyMetadata, 2, AirlineDTOSerializer, value.validatingCarrier)
            }
            // Departure and arrival airports share one serializer; only the index tells them
            // apart.
            if (shouldEncodeElementDefault(propertyMetadata, 3) || value.airportDeparture != null) {
                encodeNullableSerializableElement(propertyMetadata, 3, AirportSerializer, value.airportDeparture)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 4) || value.airportArrival != null) {
                encodeNullableSerializableElement(propertyMetadata, 4, AirportSerializer, value.airportArrival)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 5) || value.flightType != null) {
                // The cast assumes slot 5 holds a serializer for ChipIconKind. The same cast
                // appears in childSerializers and deserialize, and the value goes out under the
                // key 'type'.
                encodeNullableSerializableElement(propertyMetadata, 5, PaymentLegDTO.lazyChildSerializers[5]!!.value as KSerializer<ChipIconKind>, value.flightType)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 6) || value.flightClass != null) {
                // flightClass goes out under the key 'class', using the serializer from slot 6.
                encodeNullableSerializableElement(propertyMetadata, 6, PaymentLegDTO.lazyChildSerializers[6]!!.value as KSerializer<ChipAlignKind>, value.flightClass)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 7) || value.flightNumber != null) {
                encodeNullableSerializableElement(propertyMetadata, 7, String.serializer(), value.flightNumber)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 8) || value.departureDateTime != null) {
                // The date-times are plain nullable strings; no format check happens here.
                encodeNullableSerializableElement(propertyMetadata, 8, String.serializer(), value.departureDateTime)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 9) || value.arrivalDateTime != null) {
                encodeNullableSerializableElement(propertyMetadata, 9, String.serializer(), value.arrivalDateTime)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 10) || value.duration != null) {
                // duration is a nullable Int, so 0 counts as non-null and is always written.
                encodeNullableSerializableElement(propertyMetadata, 10, Int.serializer(), value.duration)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 11) || value.luggage != null) {
                encodeNullableSerializableElement(propertyMetadata, 11, LuggageDTOSerializer, value.luggage)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 12) || value.handLuggage != null) {
                encodeNullableSerializableElement(propertyMetadata, 12, LuggageDTOSerializer, value.handLuggage)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 13) || value.connection != null) {
                // connection is written under the key 'connecting'.
                encodeNullableSerializableElement(propertyMetadata, 13, FlightConnectingSerializer, value.connection)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 14) || value.airplaneType != null) {
                // Slot 14 must hold a serializer for ChipShapeKind, as in childSerializers and
                // deserialize.
                encodeNullableSerializableElement(propertyMetadata, 14, PaymentLegDTO.lazyChildSerializers[14]!!.value as KSerializer<ChipShapeKind>, value.airplaneType)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 15) || value.tariffName != null) {
                encodeNullableSerializableElement(propertyMetadata, 15, String.serializer(), value.tariffName)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 16) || value.refund != null) {
                encodeNullableSerializableElement(propertyMetadata, 16, String.serializer(), value.refund)
            }
            if (shouldEncodeElementDefault(propertyMetadata, 17) || value.change != null) {
                encodeNullableSerializableElement(propertyMetadata, 17, String.serializer(), value.change)
            }
            // Elements are written in index order, and endStructure closes the structure after all
            // 18 indexes have been considered.
            endStructure(propertyMetadata)
        }
    }
    /**
     * Reads elements in whatever order decodeElementIndex reports them, so input keys may come in
     * any order. Each branch stores the value in its local and sets the matching bit.
     */
    override fun deserialize(decoder: Decoder): PaymentLegDTO {
        val localCurrentPropertySerializer: SerialDescriptor = descriptor
        // bit n is set once element n has been read
        var localFlags = 0
        // All locals start null. An element absent from the input reaches the constructor as null
        // with its bit clear, and this includes id.
        var id: String? = null
        var airline: AirlineDTO? = null
        var validatingCarrier: AirlineDTO? = null
        var airportDeparture: AirportDTO? = null
        var airportArrival: AirportDTO? = null
        var flightType: ChipIconKind? = null
        var flightClass: ChipAlignKind? = null
        var flightNumber: String? = null
        var departureDateTime: String? = null
        var arrivalDateTime: String? = null
        var duration: Int? = null
        var luggage: LuggageDto? = null
        var handLuggage: LuggageDto? = null
        var connection: FlightConnectingDTO? = null
        var airplaneType: ChipShapeKind? = null
        var tariffName: String? = null
        var refund: String? = null
        var change: String? = null
        decoder.beginStructure(localCurrentPropertySerializer).run {
            var loopState = true
            while (loopState) {
                // A result of -1 from decodeElementIndex means there are no more elements and ends
                // the loop.
                when (val index = decodeElementIndex(localCurrentPropertySerializer)) {
                    -1 -> loopState = false
                    0 -> {
                        // A repeated id overwrites the earlier value, and OR-ing the bit again
                        // leaves the mask unchanged.
                        id = decodeStringElement(localCurrentPropertySerializer, 0)
                        localFlags = localFlags or 1
                    }
                    1 -> {
                        // The current local is passed as the previous value, so the decoder
                        // receives whatever was read so far for this index.
                        airline = decodeNullableSerializableElement(localCurrentPropertySerializer, 1, AirlineDTOSerializer, airline)
                        localFlags = localFlags or 2
                    }
                    2 -> {
                        validatingCarrier = decodeNullableSerializableElement(localCurrentPropertySerializer, 2, AirlineDTOSerializer, validatingCarrier)
                        localFlags = localFlags or 4
                    }
                    3 -> {
                        airportDeparture = decodeNullableSerializableElement(localCurrentPropertySerializer, 3, AirportSerializer, airportDeparture)
                        // Each bit value is 1 shl index: index 3 gives 8 and index 10 gives 1024.
                        localFlags = localFlags or 8
                    }
                    4 -> {
                        airportArrival = decodeNullableSerializableElement(localCurrentPropertySerializer, 4, AirportSerializer, airportArrival)
                        localFlags = localFlags or 16
                    }
                    5 -> {
                        // Index 5 fills flightType from the 'type' key.
                        flightType = decodeNullableSerializableElement(localCurrentPropertySerializer, 5, PaymentLegDTO.lazyChildSerializers[5]!!.value as KSerializer<ChipIconKind>, flightType)
                        localFlags = localFlags or 32
                    }
                    6 -> {
                        // Index 6 fills flightClass from the 'class' key.
                        flightClass = decodeNullableSerializableElement(localCurrentPropertySerializer, 6, PaymentLegDTO.lazyChildSerializers[6]!!.value as KSerializer<ChipAlignKind>, flightClass)
                        localFlags = localFlags or 64
                    }
                    7 -> {
                        flightNumber = decodeNullableSerializableElement(localCurrentPropertySerializer, 7, String.serializer(), flightNumber)
                        localFlags = localFlags or 128
                    }
                    8 -> {
                        departureDateTime = decodeNullableSerializableElement(localCurrentPropertySerializer, 8, String.serializer(), departureDateTime)
                        localFlags = localFlags or 256
                    }
                    9 -> {
                        arrivalDateTime = decodeNullableSerializableElement(localCurrentPropertySerializer, 9, String.serializer(), arrivalDateTime)
                        localFlags = localFlags or 512
                    }
                    10 -> {
                        duration = decodeNullableSerializableElement(localCurrentPropertySerializer, 10, Int.serializer(), duration)
                        localFlags = localFlags or 1024
                    }
                    11 -> {
                        luggage = decodeNullableSerializableElement(localCurrentPropertySerializer, 11, LuggageDTOSerializer, luggage)
                        localFlags = localFlags or 2048
                    }
                    12 -> {
                        handLuggage = decodeNullableSerializableElement(localCurrentPropertySerializer, 12, LuggageDTOSerializer, handLuggage)
                        localFlags = localFlags or 4096
                    }
                    13 -> {
                        connection = decodeNullableSerializableElement(localCurrentPropertySerializer, 13, FlightConnectingSerializer, connection)
                        // Index 13 fills connection from the 'connecting' key.
                        localFlags = localFlags or 8192
                    }
                    14 -> {
                        airplaneType = decodeNullableSerializableElement(localCurrentPropertySerializer, 14, PaymentLegDTO.lazyChildSerializers[14]!!.value as KSerializer<ChipShapeKind>, airplaneType)
                        localFlags = localFlags or 16384
                    }
                    15 -> {
                        tariffName = decodeNullableSerializableElement(localCurrentPropertySerializer, 15, String.serializer(), tariffName)
                        localFlags = localFlags or 32768
                    }
                    16 -> {
                        refund = decodeNullableSerializableElement(localCurrentPropertySerializer, 16, String.serializer(), refund)
                        localFlags = localFlags or 65536
                    }
                    17 -> {
                        change = decodeNullableSerializableElement(localCurrentPropertySerializer, 17, String.serializer(), change)
                        // Index 17 sets bit 17, which is 131072. With all 18 elements read, the
                        // mask is 262143 (0x3FFFF).
                        localFlags = localFlags or 131072
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure runs only after the loop has seen -1. If a branch throws, it is
            // skipped.
            endStructure(localCurrentPropertySerializer)
        }
        // After the mask, the arguments follow index order. Input with only id and duration gives
        // mask 1 or 1024 = 1025 and null for the other 16 values.
        return PaymentLegDTO(localFlags, id, airline, validatingCarrier, airportDeparture, airportArrival, flightType, flightClass, flightNumber, departureDateTime, arrivalDateTime, duration, luggage, handLuggage, connection, airplaneType, tariffName, refund, change)
    }
}
