/*
 * Serializes FlightSpecificationDTO to and from a structure named "FlightSpecificationProduct"
 * that holds one integer, totalPrice, at element index 0. The descriptor fixes that index,
 * deserialize and serialize both use it, and childSerializers lists the element serializer at the
 * same position. Decoding reads element indices until the end marker and records a found
 * totalPrice in a bit flag. After closing the structure, it rejects input that lacked the field.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object FlightSpecificationProductSerializer : GeneratedSerializer<FlightSpecificationDTO> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FlightSpecificationProduct") {
            element("totalPrice", Int.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): FlightSpecificationDTO {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        // An Int cannot be null, so bit 0 of seen tracks whether totalPrice was read; the starting
        // value of 0 only fills the slot until then.
        var index: Int
        var decoding = 1
        var seen = 0
        var totalPrice = 0
        while (decoding != 0) {
                // -1 marks the end of the structure
                index = compositeDecoder.decodeElementIndex(serialDescriptor)
                if(index != -1){
                        // Any index other than 0 stops decoding with UnknownFieldException.
                        if(index != 0){
                        throw UnknownFieldException(index)
                        } else {
                        totalPrice = compositeDecoder.decodeIntElement(serialDescriptor, 0)
                        seen = (seen or 1)
                        }
                } else {
                decoding = 0
                }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Example: an empty object leaves seen at 0, so this throws for totalPrice with serial
        // name "FlightSpecificationProduct". {"totalPrice":0} sets seen to 1 and returns a price
        // of 0.
        if ((seen and 1) == 0) {
            throw MissingFieldException("totalPrice", serialDescriptor.serialName)
        }
        return FlightSpecificationDTO(totalPrice = totalPrice)
    }

    override fun serialize(encoder: Encoder, value: FlightSpecificationDTO) {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeIntElement(serialDescriptor, 0, value.totalPrice)
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
