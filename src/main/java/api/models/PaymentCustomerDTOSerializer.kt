/*
 * Hand-written serializer for PaymentCustomerDTO, which holds three nullable strings: email, phone
 * and uuid. In the descriptor, only uuid is optional, so serialize drops it when it is null and
 * the encoder does not ask for defaults. email and phone are always written, even as null.
 * deserialize reads elements in any order, builds a bitmask of the ones present and passes it to
 * the PaymentCustomerDTO constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PaymentCustomerDTOSerializer : GeneratedSerializer<PaymentCustomerDTO> {
    /**
     * Element indexes 0 to 2 match the when cases in deserialize and the encode calls in
     * serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentCustomerDTO", this, 3).apply {
        addElement("email", false)
        addElement("phone", false)
        addElement("uuid", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    /**
     * All three children use the nullable String serializer, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

    override fun serialize(encoder: Encoder, value: PaymentCustomerDTO) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.email)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.phone)
        // A null uuid is left out unless the encoder's configuration asks for default values to be
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.uuid != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.uuid)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PaymentCustomerDTO {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var email: String? = null
        var phone: String? = null
        var uuid: String? = null
        // Bit 1 marks email, 2 marks phone and 4 marks uuid.
        var seen = 0
        var decoding = true
        while (decoding) {
            // Case order does not matter. The decoder's index picks the branch, and -1 ends the
            // loop.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    email = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), email) as String?
                    seen = seen or 1
                }
                1 -> {
                    phone = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), phone) as String?
                    seen = seen or 2
                }
                2 -> {
                    uuid = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), uuid) as String?
                    seen = seen or 4
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, input with phone and uuid only gives a mask of 6, and email stays null.
        return PaymentCustomerDTO(seen, email, phone, uuid)
    }
}
