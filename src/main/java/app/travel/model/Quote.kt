/*
 * Carries one quote as an immutable value: validity and proceed flags, the product, customer data,
 * transfer and first-payment options, totals and upsell positions.
 */
package app.travel.model

import datetime.DateTimeValue
import document.AppHelpers
import app.travel.entity.LogicEntity as AbstractEncoder

/**
 * customerId, customerDocument, firstPaymentDefinition and order may be null.
 * availableFirstPaymentDefinitions may also hold null entries. The ArrayList fields stay mutable
 * even though the properties are val.
 */
data class Quote(
    val id: Int,
    val uuid: String,
    val orderNotCustomerEditable: Boolean,
    val isValid: Boolean,
    val canProceed: Boolean,
    val dalroMex: ArrayList<AbTestInfo>,
    val product: AbstractEncoder,
    val customerId: Int?,
    val customerDocument: AppHelpers?,
    val availableTransfers: ArrayList<TransportDirection>,
    val firstPaymentDefinition: FirstPaymentDefinition?,
    val availableFirstPaymentDefinitions:  ArrayList<FirstPaymentDefinition?>,
    val lastActualizeDateTime: DateTimeValue,
    val firstPayment: Double,
    val order: SimpleOrder?,
    val totalPrice: Int,
    val upsellPositions: ArrayList<AbstractOrderElement>,
) {
    /**
     * Prints under the name KQuote, with each nested object shown through its own toString.
     */
    override fun toString(): String =
        "KQuote(id=$id, uuid=$uuid, orderNotCustomerEditable=$orderNotCustomerEditable, isValid=$isValid, " +
            "canProceed=$canProceed, dalroMex=$dalroMex, product=$product, customerId=$customerId, " +
            "customerDocument=$customerDocument, availableTransfers=$availableTransfers, " +
            "firstPaymentDefinition=$firstPaymentDefinition, " +
            "availableFirstPaymentDefinitions=$availableFirstPaymentDefinitions, " +
            "lastActualizeDateTime=$lastActualizeDateTime, firstPayment=$firstPayment, order=$order, " +
            "totalPrice=$totalPrice, upsellPositions=$upsellPositions)"
}
