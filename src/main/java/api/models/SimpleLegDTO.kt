package api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Упрощенное описание перемещения, содержит список вожможных тарифов на данное перемещение
 */
@Serializable
data class SimpleLegDTO(
  /** id перемещения */
  val id: String,
  /** Список тарифов на данное перемещение */
  val tariffs: List<LegTariff>,
  val transfer: LegTransferDTO?
) {
  /**
   * Slot 1 matches tariffs. PUBLICATION lets racing threads build the serializer, but all of them
   * read one stored value.
   */
  companion object {
    // lazily created element serializers, indexed like the properties
    @JvmField
    val childSerializers = arrayOf(null,lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(LegTariff.serializer())
    } , null)
  }
}
