/*
 * Holds an actualize-quote error reply whose six fields are all nullable and default to null, and
 * ties it to ActualizeQuoteErrorContainerSerializer for encoding and decoding.
 */
package app.quote.response

import api.models.FirstPaymentDefinitionDTO
import kotlinx.serialization.Serializable

@Serializable(with = ActualizeQuoteErrorContainerSerializer::class)
data class ActualizeQuoteErrorContainer(
    val isValid: Boolean? = null,
    val orderNotCustomerEditable: Boolean? = null,
    val orderUuid: String? = null,
    val firstPaymentDefinition: FirstPaymentDefinitionDTO? = null,
    val isPaylate: Boolean? = null,
    val paylateRedirectLink: String? = null
) : ActualizeQuoteResponse() {
    /**
     * Labels the output as ErrorContainer, not the class name.
     */
    override fun toString(): String =
        "ErrorContainer(isValid=$isValid, orderNotCustomerEditable=$orderNotCustomerEditable, orderUuid=$orderUuid, " +
            "firstPaymentDefinition=$firstPaymentDefinition, isPaylate=$isPaylate, paylateRedirectLink=$paylateRedirectLink)"
}
