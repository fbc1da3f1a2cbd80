/*
 * Converts DepartureCityDTO to and from a four-element structure of id, name, disabled and
 * disabledRailways. deserialize reads elements in whatever order the decoder returns them and
 * records each in a bitmask. It fails if any element is absent. serialize writes all four in index
 * order.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DepartureCityDTOSerializer : GeneratedSerializer<DepartureCityDTO> {
  /**
   * The element order here sets indices 0 to 3, which deserialize, serialize and childSerializers
   * all rely on; no element is optional.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.DepartureCityDTO", this, 4).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("disabled", false)
        addElement("disabledRailways", false)
      }

  override fun deserialize(decoder: Decoder): DepartureCityDTO {
    val `$input`: CompositeDecoder = decoder.beginStructure(descriptor)
    // One bit per element: 1 id, 2 name, 4 disabled, 8 disabledRailways. Input with only id and
    // name gives 3, which fails the check against 15 below.
    var seen = 0
    var id = 0
    var disabled = false
    var disabledRailways = false
    var name: String? = null
    var reading = true
    while (reading) {
      // Runs until DECODE_DONE, and any index outside 0..3 throws. If the decoder returns an index
      // twice, the later value wins.
      when (val index = `$input`.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        0 -> {
          id = `$input`.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          name = `$input`.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          disabled = `$input`.decodeBooleanElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          disabledRailways = `$input`.decodeBooleanElement(descriptor, 3)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `$input`.endStructure(descriptor)
    // all four fields are required
    if (seen and 15 != 15) throwMissingFieldException(seen, 15, descriptor)
    // name!! cannot fail here, because bit 2 was checked above.
    return DepartureCityDTO(
        id = id,
        name = name!!,
        disabled = disabled,
        disabledRailways =
            disabledRailways
    )
  }

  /**
   * Order must match the descriptor indices: Int, String, Boolean, Boolean.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
       arrayOf(Int.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer())

  /**
   * Every element is written unconditionally, so the output always carries all four fields.
   */
  override fun serialize(encoder: Encoder, `value`: DepartureCityDTO) {
    val `$output` = encoder.beginStructure(descriptor)
    `$output`.encodeIntElement(descriptor, 0, `value`.id)
    `$output`.encodeStringElement(descriptor, 1, `value`.name)
    `$output`.encodeBooleanElement(descriptor, 2, `value`.disabled)
    `$output`.encodeBooleanElement(descriptor, 3, `value`.disabledRailways)
    `$output`.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
