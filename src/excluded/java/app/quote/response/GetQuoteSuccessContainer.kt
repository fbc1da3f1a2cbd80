package app.quote.response

import api.models.QuoteDTO
import api.models.SerializerDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = GetQuoteSuccessContainerSerializer::class)
public data class GetQuoteSuccessContainer public constructor(
  public val orderNotCustomerEditable: Boolean,
  public val isValid: Boolean,
  public val canProceed: Boolean,
  public val dalroMex: List<AbTestDTO>,
  public val quote: QuoteDTO
) : QuoteResponseContainer(){

  /**
   * Logs show the prefix SuccessContainer, not the class name.
   */
  override fun toString(): String =
    "SuccessContainer(orderNotCustomerEditable=$orderNotCustomerEditable, isValid=$isValid, canProceed=$canProceed, dalroMex=$dalroMex, quote=$quote)"

  public companion object {
    /**
     * Index matches descriptor element order; only dalroMex (3) needs a lazily built serializer.
     * PUBLICATION may run the initializer on several threads but keeps one published value.
     */
    public val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(null, null, null, lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION, SerializerDispatcher(28)), null)
  }
}
