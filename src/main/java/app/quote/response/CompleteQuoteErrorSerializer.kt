/*
 * Reads and writes ErrorContainer, the error form of a complete-quote result, as a structure of
 * five optional keys: isValid, orderNotCustomerEditable, orderUuid, isPaylate and
 * paylateRedirectLink. deserialize gathers whatever keys arrive, in any order, into nullable
 * locals and passes them by name to the ErrorContainer constructor, so a key missing from the
 * input arrives as null. serialize emits each key only when its value is non-null or the format is
 * set to encode defaults.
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
public object CompleteQuoteErrorSerializer : GeneratedSerializer<ErrorContainer> {
  /**
   * This element order differs from ChangeUpsellErrorSerializer, with isValid first. Indices 0 to
   * 4 are the positions used by childSerializers, the when branches and serialize, so all four
   * places must change together.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.CompleteQuoteResponseDTO.ErrorContainer", this, 5).apply {
        addElement("isValid", true)
        addElement("orderNotCustomerEditable", true)
        addElement("orderUuid", true)
        addElement("isPaylate", true)
        addElement("paylateRedirectLink", true)
      }

  /**
   * Pairs by position with the descriptor elements: Boolean, Boolean, String, Boolean, String.
   * Each is nullable because every key may carry null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Boolean.serializer().nullable, Boolean.serializer().nullable, String.serializer().nullable,
      Boolean.serializer().nullable, String.serializer().nullable)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): ErrorContainer {
    val input = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0: Boolean? = null
    var local1: Boolean? = null
    var local2: String? = null
    var local3: Boolean? = null
    var local4: String? = null

    mainLoop@ while (true) {
      // Any index beyond 4 throws UnknownFieldException. A key seen twice keeps its later value.
      when (val it = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop

        0 -> {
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

        3 -> {
          local3 = input.decodeNullableSerializableElement(descriptor, it, Boolean.serializer(), local3)
          bitMask0 = bitMask0 or (1 shl it)
        }

        4 -> {
          local4 = input.decodeNullableSerializableElement(descriptor, it, String.serializer(), local4)
          bitMask0 = bitMask0 or (1 shl it)
        }

        else -> throw UnknownFieldException(it)
      }
    }

    // Closing the structure after the loop, and before building the result, lets the decoder
    // finish the object it opened.
    input.endStructure(descriptor)

    // Named arguments tie each local to its field, so the order of the constructor parameters
    // cannot shift values between fields.
    return ErrorContainer(
    isValid = local0,
    orderNotCustomerEditable = local1,
    orderUuid = local2,
    isPaylate = local3,
    paylateRedirectLink = local4,
    )
  }

  override fun serialize(encoder: Encoder, value: ErrorContainer) {
    val output = encoder.beginStructure(descriptor)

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

    if (output.shouldEncodeElementDefault(descriptor, 3) || value.isPaylate != null) {
      output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.isPaylate)
    }

    // For example, when defaults are not requested, a value with only isPaylate and a redirect
    // link set writes just those two keys.
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.paylateRedirectLink != null) {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(),
          value.paylateRedirectLink)
    }

    output.endStructure(descriptor)
  }
}
