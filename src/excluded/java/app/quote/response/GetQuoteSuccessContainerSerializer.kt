/*
 * Converts GetQuoteSuccessContainer to and from any kotlinx.serialization format as a five-element
 * structure in a fixed order: three booleans, the dalroMex list and a QuoteDTO. The descriptor
 * fixes the names and indices. deserialize reads elements in whatever order the decoder yields
 * them, records each arrival in a bitmask and rejects input that lacks any element. serialize
 * writes all five in index order. The dalroMex serializer comes from slot 3 of the container's
 * companion lazySerializers array, which childSerializers, deserialize and serialize all share.
 */
package app.quote.response

import api.models.QuoteDTO
import api.models.QuoteDTOSerializer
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
public object GetQuoteSuccessContainerSerializer : GeneratedSerializer<GetQuoteSuccessContainer> {

  /**
   * The count 5 must equal the number of addElement calls, and their order defines the indices 0
   * to 4 that every method below uses. The serial name is the fixed string given here, not the
   * Kotlin class name.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.GetQuoteResponseDTO.SuccessContainer", this, 5).apply {
    addElement("orderNotCustomerEditable", isOptional = false)
    addElement("isValid", isOptional = false)
    addElement("canProceed", isOptional = false)
    addElement("dalroMex", isOptional = false)
    addElement("quote", isOptional = false)
  }

  /**
   * Slot 3 of the companion's lazy array holds the dalroMex list serializer; the other slots are
   * null, so only index 3 may be dereferenced.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf<KSerializer<*>>(Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), GetQuoteSuccessContainer.lazySerializers[3]!!.value, QuoteDTOSerializer)

  override fun deserialize(decoder: Decoder): GetQuoteSuccessContainer {
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    val lazySerializers: Array<Lazy<KSerializer<*>>?> = GetQuoteSuccessContainer.lazySerializers
    var seen: Int = 0
    var orderNotCustomerEditable: Boolean = false
    var isValid: Boolean = false
    var canProceed: Boolean = false
    var dalroMex: List<AbTestDTO>? = null
    var quote: QuoteDTO? = null
    // The loop runs until decodeElementIndex returns -1, the end of the structure. Any index
    // outside 0 to 4 raises UnknownFieldException.
    var decoding: Int = 1
    while (decoding != 0) {
      when (val index: Int = input.decodeElementIndex(descriptor)) {
        -1 -> decoding = 0
        0 -> {
          orderNotCustomerEditable = input.decodeBooleanElement(descriptor, 0)
          seen = seen or 1
        }

        1 -> {
          isValid = input.decodeBooleanElement(descriptor, 1)
          seen = seen or 2
        }

        2 -> {
          canProceed = input.decodeBooleanElement(descriptor, 2)
          seen = seen or 4
        }

        3 -> {
          dalroMex = input.decodeSerializableElement(descriptor, 3, lazySerializers[3]!!.value as KSerializer<List<AbTestDTO>>, dalroMex)
          seen = seen or 8
        }

        4 -> {
          quote = input.decodeSerializableElement(descriptor, 4, QuoteDTOSerializer, quote)
          seen = seen or 16
        }

        else -> {
          throw (UnknownFieldException(index))
        }
      }
    }
    // Example: input that lacks quote sets bits 1, 2, 4 and 8, so seen is 15. Since 15 and 31
    // gives 15, not 31, the check below calls throwMissingFieldException, which reports the
    // element whose bit is clear.
    input.endStructure(descriptor)
    // Every element is required.
    if ((seen and 31) != 31) throwMissingFieldException(seen, 31, descriptor)
    // dalroMex and quote are non-null here because bits 8 and 16 passed the mask check.
    return (GetQuoteSuccessContainer(orderNotCustomerEditable, isValid, canProceed, dalroMex!!, quote!!))
  }

  /**
   * There are no shouldEncodeElementDefault checks because none of the five properties has a
   * default, so every element is always written, in descriptor order.
   */
  override fun serialize(encoder: Encoder, value: GetQuoteSuccessContainer) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    output.encodeBooleanElement(descriptor, 0, value.orderNotCustomerEditable)
    output.encodeBooleanElement(descriptor, 1, value.isValid)
    output.encodeBooleanElement(descriptor, 2, value.canProceed)
    output.encodeSerializableElement(descriptor, 3, GetQuoteSuccessContainer.lazySerializers[3]!!.value as KSerializer<List<AbTestDTO>>, value.dalroMex)
    output.encodeSerializableElement(descriptor, 4, QuoteDTOSerializer, value.quote)
    output.endStructure(descriptor)
  }

  /**
   * This is empty because the container has no type parameters.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
