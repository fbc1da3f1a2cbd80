// The serialization runtime keeps the generated-serializer helpers internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializes DestinationDTO as four required elements. The type element at index 2 has no built-in
 * serializer; childSerializers, deserialize and serialize all read it from
 * DestinationDTO.fieldSerializers[2] through !!.value.
 */
public object DestinationSerializer : GeneratedSerializer<DestinationDTO> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.DestinationDTO",
      this, 4).apply {
    // Element names are the keys in the encoded form, and their order sets the indices 0 to 3 used
    // in deserialize and serialize.
    addElement("id", false)
    addElement("name", false)
    addElement("type", false)
    addElement("country", false)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  /**
   * DestinationDTO must provide a non-null entry at fieldSerializers[2]; if it does not, the !!
   * throws before any encoding or decoding starts.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer,
      StringSerializer, DestinationDTO.fieldSerializers[2]!!.value, IntSerializer)

  override fun deserialize(decoder: Decoder): DestinationDTO {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The array is fetched once before the loop, and each type element that is read uses the same
    // entry.
    val m = DestinationDTO.fieldSerializers
    var seen = 0
    var id: Int? = null
    var name: String? = null
    var type: DestinationType? = null
    var country: Int? = null
    var decoding = true
    while (decoding) {
      // Elements are matched by index, not by their position in the input; -1 ends the loop, and
      // an index above 3 raises UnknownFieldException.
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> decoding = false

        0 -> {
          id = compositeDecoder.decodeIntElement(descriptor, 0)
          seen = seen or (1 shl 0)
        }
        1 -> {
          name = compositeDecoder.decodeStringElement(descriptor, 1)
          seen = seen or (1 shl 1)
        }
        2 -> {
          // The current type is passed as the previous value so that a format can merge into it.
          // The unchecked cast assumes that the entry at index 2 handles DestinationType.
          type = compositeDecoder.decodeSerializableElement(descriptor, 2,
              m[2]!!.value as KSerializer<DestinationType>, type)
          seen = seen or (1 shl 2)
        }
        3 -> {
          country = compositeDecoder.decodeIntElement(descriptor, 3)
          seen = seen or (1 shl 3)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Every element is required here: a key missing from the input leaves its local null, and the
    // !! throws NullPointerException.
    return DestinationDTO(
      id = id!!,
      name = name!!,
      type = type!!,
      country = country!!,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: DestinationDTO) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeIntElement(descriptor, 0, value.id)
    compositeEncoder.encodeStringElement(descriptor, 1, value.name)
    // Uses the same fieldSerializers entry as deserialize, so type is written in the same form in
    // which it is read back.
    compositeEncoder.encodeSerializableElement(descriptor, 2,
        DestinationDTO.fieldSerializers[2]!!.value as KSerializer<DestinationType>, value.type)
    compositeEncoder.encodeIntElement(descriptor, 3, value.country)
    compositeEncoder.endStructure(descriptor)
  }
}
