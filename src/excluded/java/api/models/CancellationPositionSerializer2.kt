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
 * Serializes CancellationDTO under the serial name "CancellationPosition" as three required
 * elements. Indices 0 to 2 (price, addedDateTime, touristsCount) are shared by the descriptor,
 * childSerializers, deserialize and serialize, so reordering one of them without the others mixes
 * up fields.
 */
public object CancellationPositionSerializer2 : GeneratedSerializer<CancellationDTO>
    {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("CancellationPosition",
      this, 3).apply {
    // The false flag marks the element as not optional, so formats treat each of the three keys as
    // required.
    addElement("price", false)
    addElement("addedDateTime", false)
    addElement("touristsCount", false)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  /**
   * The order must follow the element indices: Int for price, String for addedDateTime and Int for
   * touristsCount.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer,
      StringSerializer, IntSerializer)

  override fun deserialize(decoder: Decoder): CancellationDTO {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var seen = 0
    var price: Int? = null
    var addedDateTime: String? = null
    var touristsCount: Int? = null
    var decoding = true
    // Keys may arrive in any order; each index is routed to its own local until decodeElementIndex
    // returns -1 (DECODE_DONE), and any index outside 0..2 raises UnknownFieldException.
    while (decoding) {
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> decoding = false

        0 -> {
          price = compositeDecoder.decodeIntElement(descriptor, 0)
          seen = seen or (1 shl 0)
        }
        1 -> {
          addedDateTime = compositeDecoder.decodeStringElement(descriptor, 1)
          seen = seen or (1 shl 1)
        }
        2 -> {
          touristsCount = compositeDecoder.decodeIntElement(descriptor, 2)
          seen = seen or (1 shl 2)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure has to run after the loop so the format can close the object before the DTO is
    // built.
    compositeDecoder.endStructure(descriptor)
    // A key absent from the input leaves its local null, so the matching !! throws
    // NullPointerException and no DTO is built.
    return CancellationDTO(
      price = price!!,
      addedDateTime = addedDateTime!!,
      touristsCount = touristsCount!!,
    )
  }

  /**
   * All three elements are written every time, in index order, because none of them has a default
   * that could be left out.
   */
  public override fun serialize(encoder: Encoder, `value`: CancellationDTO) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeIntElement(descriptor, 0, value.price)
    compositeEncoder.encodeStringElement(descriptor, 1, value.addedDateTime)
    compositeEncoder.encodeIntElement(descriptor, 2, value.touristsCount)
    compositeEncoder.endStructure(descriptor)
  }
}
