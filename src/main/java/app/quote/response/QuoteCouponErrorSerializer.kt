/*
 * Maps a structure of up to three optional keys (isValid, orderNotCustomerEditable and orderUuid)
 * to a QuoteCouponErrorContainer and back. deserialize pulls element indices from the decoder
 * until DECODE_DONE, keeps each value in a nullable local and builds the container, leaving any
 * key it did not see as null. serialize skips a null field unless the format requests defaults.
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

@OptIn(InternalSerializationApi::class)
public object QuoteCouponErrorSerializer : GeneratedSerializer<QuoteCouponErrorContainer> {
  /**
   * Passing `this` makes the descriptor draw its element descriptors from childSerializers, so
   * both must list the same three elements in the same order. true marks each element as optional.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.QuoteCouponResponseDTO.ErrorContainer", this, 3).apply {
        addElement("isValid", true)
        addElement("orderNotCustomerEditable", true)
        addElement("orderUuid", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer().nullable,
      Boolean.serializer().nullable, String.serializer().nullable)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): QuoteCouponErrorContainer {
    val input = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0: Boolean? = null
    var local1: Boolean? = null
    var local2: String? = null

    mainLoop@ while (true) {
      // Indices arrive in input order, not declaration order. An index outside 0..2 throws
      // UnknownFieldException.
      when (val it = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop

        0 -> {
          // The Boolean serializer ignores the prior value passed here, so a repeated isValid key
          // leaves the later value.
          local0 = input.decodeNullableSerializableElement(descriptor, it, Boolean.serializer(), local0)
          bitMask0 = bitMask0 or (1 shl it)
        }

        1 -> {
          local1 = input.decodeNullableSerializableElement(descriptor, it, Boolean.serializer(), local1)
          bitMask0 = bitMask0 or (1 shl it)
        }

        2 -> {
          local2 = input.decodeNullableSerializableElement(descriptor, it, String.serializer(), local2)
          bitMask0 = bitMask0 or (1 shl it)
        }

        else -> throw UnknownFieldException(it)
      }
    }

    // endStructure pairs with beginStructure so the decoder can close the structure it opened.
    input.endStructure(descriptor)

    return QuoteCouponErrorContainer(
    isValid = local0,
    orderNotCustomerEditable = local1,
    orderUuid = local2,
    )
  }

  override fun serialize(encoder: Encoder, value: QuoteCouponErrorContainer) {
    val output = encoder.beginStructure(descriptor)

    // A null isValid matches its default, so it is written only when shouldEncodeElementDefault is
    // true, as when the format is configured to encode defaults.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.isValid != null) {
      output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.isValid)
    }

    if (output.shouldEncodeElementDefault(descriptor, 1) || value.orderNotCustomerEditable != null)
        {
      output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(),
          value.orderNotCustomerEditable)
    }

    if (output.shouldEncodeElementDefault(descriptor, 2) || value.orderUuid != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.orderUuid)
    }

    output.endStructure(descriptor)
  }
}
