// The serialization runtime keeps the generated-serializer helpers internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializes PaylateDataDTO as two optional, nullable elements. The status property travels under
 * the key paylateStatus, so the key name and the property name differ only here.
 */
internal object PaylateDataSerializer : GeneratedSerializer<PaylateDataDTO> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaylateDataDTO",
      this, 2).apply {
    // true marks the element as optional, so either key, or both, may be missing from the input
    // without an error.
    addElement("paylateStatus", true)
    addElement("redirectLink", true)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  /**
   * Both serializers are nullable wrappers, which matches the null-accepting decode and encode
   * calls below.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer.nullable,
      StringSerializer.nullable)

  override fun deserialize(decoder: Decoder): PaylateDataDTO {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var seen = 0
    // Each local starts as null, which is also what an absent key leaves behind; {} therefore
    // decodes to PaylateDataDTO(null, null).
    var status: Int? = null
    var redirectLink: String? = null
    var decoding = true
    while (decoding) {
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> decoding = false
        0 -> {
          // Accepts either an explicit null or an Int, and passes the current value as the
          // previous one if the key appears more than once.
          status = compositeDecoder.decodeNullableSerializableElement(descriptor, 0,
              IntSerializer, status)
          seen = seen or (1 shl 0)
        }
        1 -> {
          redirectLink = compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
              StringSerializer, redirectLink)
          seen = seen or (1 shl 1)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The arguments are positional, so they depend on PaylateDataDTO declaring status before
    // redirectLink.
    return PaylateDataDTO(
      status,
      redirectLink,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: PaylateDataDTO) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // An element is written only if the format asks for defaults or the value is non-null. For
    // example, status 2 with redirectLink null and defaults off writes only paylateStatus.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.status != null)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer,
        value.status)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.redirectLink != null)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer,
        value.redirectLink)
    compositeEncoder.endStructure(descriptor)
  }
}
