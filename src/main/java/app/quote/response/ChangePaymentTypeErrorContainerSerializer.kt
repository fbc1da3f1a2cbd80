/*
 * Converts ChangePaymentTypeErrorContainer to and from a three-element structure whose elements
 * are all optional and nullable. deserialize starts each field at null and overwrites only those
 * the decoder delivers. It never checks for missing elements, so empty input yields an all-null
 * container. serialize skips a null field unless the encoder asks for defaults to be written.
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
public object ChangePaymentTypeErrorContainerSerializer : GeneratedSerializer<ChangePaymentTypeErrorContainer> {

  /**
   * The element order here must match the constructor's parameter order and the indices used in
   * deserialize, serialize and childSerializers.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.ChangePaymentTypeResponseDTO.ErrorContainer", this, 3).apply {
    addElement("orderNotCustomerEditable", isOptional = true)
    addElement("orderUuid", isOptional = true)
    addElement("isValid", isOptional = true)
  }

  /**
   * Each child is the nullable form of its plain serializer, matching the Boolean? and String?
   * properties.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf<KSerializer<*>>(Boolean.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable)

  override fun deserialize(decoder: Decoder): ChangePaymentTypeErrorContainer {
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    var orderNotCustomerEditable: Boolean? = null
    var decoding: Int = 1
    var seen: Int = 0
    var orderUuid: String? = null
    var isValid: Boolean? = null
    while (decoding != 0) {
      when (val index: Int = input.decodeElementIndex(descriptor)) {
        -1 -> decoding = 0
        0 -> {
          // The nullable decode accepts an explicit null as well as a value.
          orderNotCustomerEditable = input.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), orderNotCustomerEditable)
          seen = seen or 1
        }

        1 -> {
          orderUuid = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), orderUuid)
          seen = seen or 2
        }

        2 -> {
          isValid = input.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), isValid)
          seen = seen or 4
        }

        else -> {
          throw (UnknownFieldException(index))
        }
      }
    }
    input.endStructure(descriptor)
    // Fields whose keys never arrived keep their null start values, which equal the constructor
    // defaults.
    return (ChangePaymentTypeErrorContainer(orderNotCustomerEditable, orderUuid, isValid))
  }

  override fun serialize(encoder: Encoder, value: ChangePaymentTypeErrorContainer) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    // A null field equals its default, so it is written only when shouldEncodeElementDefault
    // reports that the format encodes defaults. For example, with orderUuid null and defaults off,
    // only two elements are written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.orderNotCustomerEditable != null) output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.orderNotCustomerEditable)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.orderUuid != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.orderUuid)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.isValid != null) output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.isValid)
    output.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
