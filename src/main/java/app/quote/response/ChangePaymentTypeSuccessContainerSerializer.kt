/*
 * Converts ChangePaymentTypeSuccessContainer to and from a structure of totalPrice,
 * firstPaymentPrice and paymentType, all of them required. deserialize collects elements in
 * decoder order, marks each one in a bitmask and throws if any is missing. serialize writes all
 * three in index order. Every method that needs the paymentType serializer reads it from slot 2 of
 * the container's companion lazySerializers array.
 */
package app.quote.response

import api.models.PaymentType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ChangePaymentTypeSuccessContainerSerializer : GeneratedSerializer<ChangePaymentTypeSuccessContainer> {

  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.ChangePaymentTypeResponseDTO.SuccessContainer", this, 3).apply {
    addElement("totalPrice", isOptional = false)
    addElement("firstPaymentPrice", isOptional = false)
    addElement("paymentType", isOptional = false)
  }

  /**
   * The order must match the descriptor: two Int serializers, then the lazily built paymentType
   * serializer, which is built on its first use.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf<KSerializer<*>>(Int.serializer(), Int.serializer(), ChangePaymentTypeSuccessContainer.lazySerializers[2]!!.value)

  override fun deserialize(decoder: Decoder): ChangePaymentTypeSuccessContainer {
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    val lazySerializers: Array<Lazy<KSerializer<*>>?> = ChangePaymentTypeSuccessContainer.lazySerializers
    var seen: Int = 0
    // The zero starting values are placeholders; the mask check below rejects any input that did
    // not supply them.
    var totalPrice: Int = 0
    var firstPaymentPrice: Int = 0
    var paymentType: PaymentType? = null
    var decoding: Int = 1
    while (decoding != 0) {
      // Any index other than 0 to 2 or the -1 end marker raises UnknownFieldException.
      when (val index: Int = input.decodeElementIndex(descriptor)) {
        -1 -> decoding = 0
        0 -> {
          totalPrice = input.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }

        1 -> {
          firstPaymentPrice = input.decodeIntElement(descriptor, 1)
          seen = seen or 2
        }

        2 -> {
          paymentType = input.decodeSerializableElement(descriptor, 2, lazySerializers[2]!!.value as KSerializer<PaymentType>, paymentType)
          seen = seen or 4
        }

        else -> {
          throw (UnknownFieldException(index))
        }
      }
    }
    // Example: with paymentType absent, seen is 1 or 2, which is 3. Since 3 and 7 is 3, not 7,
    // throwMissingFieldException fires, which also ensures paymentType is non-null at the
    // constructor call.
    input.endStructure(descriptor)
    // Every element is required.
    if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
    return (ChangePaymentTypeSuccessContainer(totalPrice, firstPaymentPrice, paymentType!!))
  }

  override fun serialize(encoder: Encoder, value: ChangePaymentTypeSuccessContainer) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    // There are no default checks because all three elements are required, so each is always
    // written.
    output.encodeIntElement(descriptor, 0, value.totalPrice)
    output.encodeIntElement(descriptor, 1, value.firstPaymentPrice)
    output.encodeSerializableElement(descriptor, 2, ChangePaymentTypeSuccessContainer.lazySerializers[2]!!.value as KSerializer<PaymentType>, value.paymentType)
    output.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
