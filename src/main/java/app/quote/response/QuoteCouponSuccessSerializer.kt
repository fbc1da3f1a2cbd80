/*
 * Decodes and encodes QuoteCouponSuccessContainer, whose quote is a nested structure handled by
 * QuoteInfoSerializer and whose amount is an optional Double. deserialize marks each key it reads
 * in bitMask0, closes the structure, then fails if quote never appeared. serialize writes quote
 * every time, and writes amount only when it is non-null or defaults are requested.
 */
package app.quote.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object QuoteCouponSuccessSerializer : GeneratedSerializer<QuoteCouponSuccessContainer> {
  /**
   * amount is optional and quote is required. This matches the mask 2 checked in deserialize,
   * which is bit 1, the index of quote.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.QuoteCouponResponseDTO.SuccessContainer", this, 2).apply {
        addElement("amount", true)
        addElement("quote", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer().nullable,
      QuoteInfoSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): QuoteCouponSuccessContainer {
    val input = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0: Double? = null
    var local1: QuoteInfo? = null

    mainLoop@ while (true) {
      when (val it = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop

        0 -> {
          local0 = input.decodeNullableSerializableElement(descriptor, it, Double.serializer(), local0)
          bitMask0 = bitMask0 or (1 shl it)
        }

        1 -> {
          // QuoteInfoSerializer decodes the nested QuoteInfo as its own structure.
          local1 = input.decodeSerializableElement(descriptor, it, QuoteInfoSerializer, local1)
          bitMask0 = bitMask0 or (1 shl it)
        }

        else -> throw UnknownFieldException(it)
      }
    }

    input.endStructure(descriptor)

    // quote is required
    if (2 != (bitMask0 and 2)) {
      // If the input has amount but no quote, bitMask0 is 1, and 1 and 2 is 0, so this throws a
      // MissingFieldException naming quote.
      throwMissingFieldException(bitMask0, 2, descriptor)
    }

    // local1 is not null here, since bit 1 is set only after decodeSerializableElement has
    // returned a QuoteInfo.
    return QuoteCouponSuccessContainer(
    amount = local0,
    quote = local1!!,
    )
  }

  override fun serialize(encoder: Encoder, value: QuoteCouponSuccessContainer) {
    val output = encoder.beginStructure(descriptor)

    if (output.shouldEncodeElementDefault(descriptor, 0) || value.amount != null) {
      output.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.amount)
    }

    output.encodeSerializableElement(descriptor, 1, QuoteInfoSerializer, value.quote)
    output.endStructure(descriptor)
  }
}
