/*
 * Declares the routes success payload, which uses the library's default serializer.
 * firstPaymentDefinitions and availableTransfers default to empty lists, so input without those
 * keys still decodes.
 */
package app.quote.response

import api.models.SerializerDispatcher
import api.models.SurchargeDTO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class RoutesSuccessContainer public constructor(
  public val price: Int,
  public val totalPrice: Int,
  public val routes: List<RouteDTO>,
  public val surcharge: SurchargeDTO?,
  public val firstPaymentDefinitions: List<FirstPaymentDefinitionDTO> = emptyList(),
  public val availableTransfers: List<AvailableTransferDTO> = emptyList()
) : ResponseParser(){

  override fun toString(): String =
    "SuccessContainer(price=$price, totalPrice=$totalPrice, routes=$routes, surcharge=$surcharge, firstPaymentDefinitions=$firstPaymentDefinitions, availableTransfers=$availableTransfers)"

  public companion object {
    /**
     * Slots follow property order. Only the list properties at indices 2, 4 and 5 get lazily built
     * serializers, each built on first use, while the Int and SurchargeDTO slots stay null.
     */
    public val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(null, null, lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION, SerializerDispatcher(24)), null, lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION, SerializerDispatcher(25)), lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION, SerializerDispatcher(26)))
  }
}
