/*
 * Converts GetSbpBanksResponse to and from a structure with one required element, banks.
 * deserialize reads until the decoder signals the end and fails on any unknown index or on a
 * missing banks key, while serialize always writes the list. Both take the list serializer from
 * slot 0 of the response's companion lazySerializers array.
 */
package app.quote.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object GetSbpBanksResponseSerializer : GeneratedSerializer<GetSbpBanksResponse> {

  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.response.GetSbpBanksResponseDTO", this, 1).apply {
    addElement("banks", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf<KSerializer<*>>(GetSbpBanksResponse.lazySerializers[0]!!.value)

  override fun deserialize(decoder: Decoder): GetSbpBanksResponse {
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    val lazySerializers: Array<Lazy<KSerializer<*>>?> = GetSbpBanksResponse.lazySerializers
    var seen: Int = 0
    var banks: List<SbpBankDTO>? = null
    var decoding: Int = 1
    while (decoding != 0) {
      when (val index: Int = input.decodeElementIndex(descriptor)) {
        -1 -> decoding = 0
        0 -> {
          // A repeated banks key decodes again, with the earlier list passed as the previous
          // value. seen is set to 1 outright because that is its only bit.
          banks = input.decodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value as KSerializer<List<SbpBankDTO>>, banks)
          seen = 1
        }

        else -> {
          throw (UnknownFieldException(index))
        }
      }
    }
    // Example: input with no banks key leaves seen at 0. Since 0 and 1 is 0,
    // throwMissingFieldException fires before banks!! could meet null.
    input.endStructure(descriptor)
    // The only element is required.
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    return (GetSbpBanksResponse(banks!!))
  }

  override fun serialize(encoder: Encoder, value: GetSbpBanksResponse) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    output.encodeSerializableElement(descriptor, 0, GetSbpBanksResponse.lazySerializers[0]!!.value as KSerializer<List<SbpBankDTO>>, value.banks)
    output.endStructure(descriptor)
  }

  /**
   * This is empty because the response has no type parameters.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
