/*
 * Reads and writes QuoteInfo, the nested totalPrice and firstPaymentPrice pair inside a successful
 * coupon-quote result, as a structure of two Int elements. deserialize takes the two ints in
 * whatever order the decoder gives them and builds QuoteInfo. serialize always writes both.
 */
package app.quote.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object QuoteInfoSerializer : GeneratedSerializer<QuoteInfo> {
  /**
   * Both elements are flagged required (false). QuoteCouponSuccessSerializer reuses this
   * serializer for its quote element.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.QuoteCouponResponseDTO.QuoteInfo", this, 2).apply {
        addElement("totalPrice", false)
        addElement("firstPaymentPrice", false)
      }

  /**
   * These are plain Int serializers, not nullable ones, because neither element may be null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): QuoteInfo {
    val input = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0 = 0
    var local1 = 0

    mainLoop@ while (true) {
      // An index other than 0 or 1 throws UnknownFieldException. A repeated key keeps the later
      // int.
      when (val it = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop

        0 -> {
          local0 = input.decodeIntElement(descriptor, it)
          bitMask0 = bitMask0 or (1 shl it)
        }

        1 -> {
          local1 = input.decodeIntElement(descriptor, it)
          bitMask0 = bitMask0 or (1 shl it)
        }

        else -> throw UnknownFieldException(it)
      }
    }

    input.endStructure(descriptor)

    return QuoteInfo(
    totalPrice = local0,
    firstPaymentPrice = local1,
    )
  }

  override fun serialize(encoder: Encoder, value: QuoteInfo) {
    val output = encoder.beginStructure(descriptor)
    // Writing by fixed index keeps the output order as totalPrice then firstPaymentPrice, matching
    // the descriptor.
    output.encodeIntElement(descriptor, 0, value.totalPrice)
    output.encodeIntElement(descriptor, 1, value.firstPaymentPrice)
    output.endStructure(descriptor)
  }
}
