/*
 * Turns a structure of up to three optional keys into a ChangeUpsellErrorContainer and back.
 * deserialize reads elements in whatever order the decoder yields them until DECODE_DONE, keeps
 * each in a nullable local, then builds the container. serialize writes a field only if it is
 * non-null or the format asks for defaults. Indices 0 to 2 must agree across the descriptor,
 * childSerializers, the when branches and the serialize calls.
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
public object ChangeUpsellErrorSerializer : GeneratedSerializer<ChangeUpsellErrorContainer> {
  /**
   * Passing `this` lets the descriptor take its element descriptors from childSerializers. Every
   * element is marked optional, which matches the null defaults of the constructor.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.ChangeUpsellResponseDTO.ErrorContainer", this, 3).apply {
        addElement("orderNotCustomerEditable", true)
        addElement("orderUuid", true)
        addElement("isValid", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer().nullable,
      String.serializer().nullable, Boolean.serializer().nullable)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): ChangeUpsellErrorContainer {
    val input = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0: Boolean? = null
    var local1: String? = null
    var local2: Boolean? = null

    mainLoop@ while (true) {
      // An index outside 0..2 throws UnknownFieldException. A repeated key overwrites the earlier
      // value, because these scalar serializers ignore the previous value passed in.
      when (val it = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop

        0 -> {
          local0 = input.decodeNullableSerializableElement(descriptor, it, Boolean.serializer(), local0)
          bitMask0 = bitMask0 or (1 shl it)
        }

        1 -> {
          local1 = input.decodeNullableSerializableElement(descriptor, it, String.serializer(), local1)
          bitMask0 = bitMask0 or (1 shl it)
        }

        2 -> {
          local2 = input.decodeNullableSerializableElement(descriptor, it, Boolean.serializer(), local2)
          bitMask0 = bitMask0 or (1 shl it)
        }

        else -> throw UnknownFieldException(it)
      }
    }

    // endStructure pairs with beginStructure so the decoder can close the structure it opened.
    input.endStructure(descriptor)

    return ChangeUpsellErrorContainer(
    orderNotCustomerEditable = local0,
    orderUuid = local1,
    isValid = local2,
    )
  }

  override fun serialize(encoder: Encoder, value: ChangeUpsellErrorContainer) {
    val output = encoder.beginStructure(descriptor)

    // Each field defaults to null, so a null field is left out unless defaults are requested. For
    // example, a value whose only non-null field is orderUuid writes just the orderUuid key.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.orderNotCustomerEditable != null) {
      output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(),
          value.orderNotCustomerEditable)
    }

    if (output.shouldEncodeElementDefault(descriptor, 1) || value.orderUuid != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.orderUuid)
    }

    if (output.shouldEncodeElementDefault(descriptor, 2) || value.isValid != null) {
      output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.isValid)
    }

    output.endStructure(descriptor)
  }
}
