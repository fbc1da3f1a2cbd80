/*
 * Converts TouristGroupDTO to and from a structure whose elements adults, kids, infants and
 * kidsAges map to adultsCount, kidsCount, infantsCount and kidsAges. deserialize records decoded
 * elements in a bitmask and requires the three counts. When kidsAges is absent, it substitutes an
 * empty list. serialize leaves kidsAges out when it is empty, unless the encoder asks for
 * defaults. deserialize, serialize and childSerializers share one list serializer.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TouristGroupDTOSerializer : GeneratedSerializer<TouristGroupDTO> {
  /**
   * The list serializer is built on first use. PUBLICATION mode lets racing threads each build
   * one, but all of them then see a single published instance.
   */
  private val kidsAgesSerializer: KSerializer<List<Int>> by
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) }

  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TouristGroupDTO", this, 4).apply {
        addElement("adults", false)
        addElement("kids", false)
        addElement("infants", false)
        // kidsAges is the only element marked optional, which matches the empty-list fallback in
        // deserialize and the omission in serialize.
        addElement("kidsAges", true)
      }

  override fun deserialize(decoder: Decoder): TouristGroupDTO {
    val `$input`: CompositeDecoder = decoder.beginStructure(descriptor)
    // One bit per element: 1 adults, 2 kids, 4 infants, 8 kidsAges. All three counts without
    // kidsAges gives 7 and passes, while adults and infants alone give 5 and throw.
    var seen = 0
    var adultsCount = 0
    var kidsCount = 0
    var infantsCount = 0
    var kidsAges: List<Int>? = null
    var reading = true
    while (reading) {
      when (val index = `$input`.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        0 -> {
          adultsCount = `$input`.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          kidsCount = `$input`.decodeIntElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          infantsCount = `$input`.decodeIntElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          // The current kidsAges is passed as the previous value, which the decoder may use if the
          // element appears more than once. Bit 8 is recorded, but the mask below does not require
          // it.
          kidsAges = `$input`.decodeSerializableElement(descriptor, 3, kidsAgesSerializer, kidsAges)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `$input`.endStructure(descriptor)
    // adults, kids and infants are required; kidsAges falls back to an empty list
    if (seen and 7 != 7) throwMissingFieldException(seen, 7, descriptor)
    // Counts are not range-checked, so negative or inconsistent values such as kidsCount differing
    // from the kidsAges size pass through unchanged.
    return TouristGroupDTO(
        adultsCount = adultsCount,
        kidsCount = kidsCount,
        infantsCount = infantsCount,
        kidsAges = kidsAges ?: emptyList()
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), kidsAgesSerializer)

  override fun serialize(encoder: Encoder, value: TouristGroupDTO) {
    val `$output` = encoder.beginStructure(descriptor)
    `$output`.encodeIntElement(descriptor, 0, value.adultsCount)
    `$output`.encodeIntElement(descriptor, 1, value.kidsCount)
    `$output`.encodeIntElement(descriptor, 2, value.infantsCount)
    // kidsAges is written when the encoder wants defaults or the list is non-empty. With an
    // encoder that declines defaults, [] is dropped while [5, 7] is written.
    if (`$output`.shouldEncodeElementDefault(descriptor, 3) || value.kidsAges
        != emptyList<Int>()) {
        `$output`.encodeSerializableElement(descriptor, 3, kidsAgesSerializer,
          value.kidsAges) }
    `$output`.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
