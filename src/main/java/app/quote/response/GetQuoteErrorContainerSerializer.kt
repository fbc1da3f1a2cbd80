/*
 * Converts GetQuoteErrorContainer to and from a three-element structure of optional nullable
 * fields, in the order orderNotCustomerEditable, isValid, orderUuid. deserialize starts every
 * field at null and replaces only those the decoder reports, with no missing-field check, so empty
 * input gives an all-null container. serialize leaves out null fields unless the encoder asks for
 * defaults.
 */
package app.quote.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object GetQuoteErrorContainerSerializer : GeneratedSerializer<GetQuoteErrorContainer> {

  /**
   * Indices 0 to 2 follow the constructor order. childSerializers, deserialize and serialize must
   * all use this mapping, where index 1 is the Boolean isValid and index 2 is the String
   * orderUuid.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.GetQuoteResponseDTO.ErrorContainer", this, 3).apply {
    addElement("orderNotCustomerEditable", isOptional = true)
    addElement("isValid", isOptional = true)
    addElement("orderUuid", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf<KSerializer<*>>(Boolean.serializer().nullable, Boolean.serializer().nullable, String.serializer().nullable)

  override fun deserialize(decoder: Decoder): GetQuoteErrorContainer {
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    var orderNotCustomerEditable: Boolean? = null
    var decoding: Int = 1
    var seen: Int = 0
    var isValid: Boolean? = null
    var orderUuid: String? = null
    while (decoding != 0) {
      // The loop ends on -1 from decodeElementIndex; any index other than 0, 1 or 2 raises
      // UnknownFieldException.
      when (val index: Int = input.decodeElementIndex(descriptor)) {
        -1 -> decoding = 0
        0 -> {
          orderNotCustomerEditable = input.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), orderNotCustomerEditable)
          seen = seen or 1
        }

        1 -> {
          isValid = input.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), isValid)
          seen = seen or 2
        }

        2 -> {
          // This decodes through the nullable path, so an explicit null in the input is stored as
          // null.
          orderUuid = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), orderUuid)
          seen = seen or 4
        }

        else -> {
          throw (UnknownFieldException(index))
        }
      }
    }
    input.endStructure(descriptor)
    // Absent keys leave their fields null, which matches the constructor defaults.
    return (GetQuoteErrorContainer(orderNotCustomerEditable, isValid, orderUuid))
  }

  override fun serialize(encoder: Encoder, value: GetQuoteErrorContainer) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    // Each element is written only if it is non-null or if shouldEncodeElementDefault returns
    // true. For example, an all-null container with defaults off encodes as an empty structure.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.orderNotCustomerEditable != null) output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.orderNotCustomerEditable)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.isValid != null) output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.isValid)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.orderUuid != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.orderUuid)
    output.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
