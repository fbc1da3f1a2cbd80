/*
 * Decodes and encodes ChangeUpsellSuccessContainer, where totalAmount and firstPaymentPrice must
 * be present and upsellTotalAmount may be absent. deserialize records each key it meets as a bit
 * in bitMask0 and, once the structure is closed, rejects input that lacks either required key.
 * serialize always writes both required amounts, and writes the optional one only when it is
 * non-null or defaults are requested.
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
public object ChangeUpsellSuccessSerializer : GeneratedSerializer<ChangeUpsellSuccessContainer> {
  /**
   * The false flags make the first two elements required. They must stay in step with the mask 3
   * checked in deserialize.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.ChangeUpsellResponseDTO.SuccessContainer", this, 3).apply {
        addElement("totalAmount", false)
        addElement("firstPaymentPrice", false)
        addElement("upsellTotalAmount", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(),
      Int.serializer(), Int.serializer().nullable)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): ChangeUpsellSuccessContainer {
    val input = decoder.beginStructure(descriptor)
    // Bit i marks element i as seen, so totalAmount sets 1, firstPaymentPrice 2 and
    // upsellTotalAmount 4. The zero seeds of local0 and local1 never reach the result, because the
    // mask check throws first.
    var bitMask0 = 0
    var local0 = 0
    var local1 = 0
    var local2: Int? = null

    mainLoop@ while (true) {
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

        2 -> {
          local2 = input.decodeNullableSerializableElement(descriptor, it, Int.serializer(), local2)
          bitMask0 = bitMask0 or (1 shl it)
        }

        else -> throw UnknownFieldException(it)
      }
    }

    input.endStructure(descriptor)

    // totalAmount and firstPaymentPrice are required
    if (3 != (bitMask0 and 3)) {
      // With only totalAmount present, bitMask0 is 1, and 1 and 3 is 1, not 3, so this throws a
      // MissingFieldException naming firstPaymentPrice. With all three keys the mask is 7, and 7
      // and 3 is 3, so decoding goes on.
      throwMissingFieldException(bitMask0, 3, descriptor)
    }

    return ChangeUpsellSuccessContainer(
    totalAmount = local0,
    firstPaymentPrice = local1,
    upsellTotalAmount = local2,
    )
  }

  override fun serialize(encoder: Encoder, value: ChangeUpsellSuccessContainer) {
    val output = encoder.beginStructure(descriptor)
    output.encodeIntElement(descriptor, 0, value.totalAmount)
    output.encodeIntElement(descriptor, 1, value.firstPaymentPrice)

    // upsellTotalAmount defaults to null, so a null value is omitted unless the format asks for
    // defaults.
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.upsellTotalAmount != null) {
      output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.upsellTotalAmount)
    }

    output.endStructure(descriptor)
  }
}
