/*
 * Wraps the bank list response; the companion's single-slot lazySerializers array supplies the
 * list serializer that its custom serializer uses at index 0.
 */
package app.quote.response

import api.models.SerializerDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = GetSbpBanksResponseSerializer::class)
data class GetSbpBanksResponse(
  val banks: List<SbpBankDTO>
) {

  override fun toString(): String = "GetSbpBanksResponseDTO(banks=$banks)"

  companion object {
    val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
      lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION, SerializerDispatcher(29))
    )
  }
}
