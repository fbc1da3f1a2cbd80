/*
 * Turns a CompleteQuoteRequestDTO into tagged attributes on an AttributeBuilder, and is used as a
 * function value that receives the builder. invoke first writes the top-level scalar fields. It
 * then opens nested groups: customer, customerDocument, touristDocuments and customerBonusCards.
 * The two list groups hold one child per element, tagged by its index. The customer and
 * customerDocument groups both take their contact fields from request.customerDocument, and both
 * end with the same customerApp group built from the request's app type, token and version. The
 * class keeps no state besides the request, and it writes everything into the builder it is given,
 * in the order shown.
 */
package app.booking.model

import api.models.CustomerDocument
import api.models.ForeignPassport
import api.models.InternalRussianPassport
import app.attributes.AttributeBuilder
import app.request.AppType

internal class CompleteQuoteParamsBuilder(
    private val request: CompleteQuoteRequestDTO
) : (AttributeBuilder) -> Unit {
        override fun invoke(builder: AttributeBuilder) {
        with(builder) {
            // addNonEmpty takes the key first, while addValue takes the value first, so keep the
            // argument order straight when editing these calls.
            addNonEmpty("uuid", request.uuid)
            addValue(request.paymentType.value, "paymentType")
            // When firstPaymentDefinitionId is null the key is left out entirely rather than
            // written with an empty value.
            request.firstPaymentDefinitionId?.let { addValue(it, "firstPaymentDefinitionId") }
            // The policy flag is sent as the number 1 or 0, not as a boolean.
            addValue(if (request.agreedWithPolicy) 1 else 0, "agreedWithPolicy")
            addValue(request.customerNote, "customerNote")

            // Android clients send the device id alongside the advertising id under their own keys
            val advertId = request.advertisingId
            // Only Android writes two keys here. Every other app type sends the advertising id
            // alone under advertisingIdentifier, and deviceId is not written for them.
            if (request.appType == AppType.Android) {
                addValue(request.deviceId, "androidId")
                addValue(advertId, "advertId")
            } else {
                addValue(advertId, "advertisingIdentifier")
            }

            // Each child lambda runs with an AttributeBuilder receiver, so the private extension
            // helpers below write into the nested group named by the tag.
            child({ toCustomerParams() }, "customer")
            child({ toCustomerDocumentParams(request.customerDocument) }, "customerDocument")
            child({
                // Tags are zero-based indexes, so two documents produce children 0 and 1. For an
                // empty list, child is still called but gets no entries.
                request.touristDocuments.forEachIndexed { index, document ->
                    child({ addTouristDocument(document) }, index.toString())
                }
            }, "touristDocuments")
            child({
                request.bonusCards.forEachIndexed { index, card ->
                    child({ addBonusCard(card) }, index.toString())
                }
            }, "customerBonusCards")
        }
    }

    private fun AttributeBuilder.toCustomerParams() {
        val passport = request.customerDocument
        with(this) {
            addValue(passport.email, "email")
            // The phone value is written under both the name and phone keys.
            addValue(passport.phone, "name")
            addValue(passport.phone, "phone")
            child({ toCustomerAppParams() }, "customerApp")
        }
    }

    /**
     * Writes the contact, name and serial fields shared by every CustomerDocument, then adds
     * fields that depend on the document's subtype.
     */
    private fun AttributeBuilder.toCustomerDocumentParams(doc: CustomerDocument) {
        with(this) {
            addValue(doc.email, "email")
            addValue(doc.phone, "name")
            addValue(doc.phone, "phone")
            addValue(doc.firstName, "firstName")
            addValue(doc.lastName, "lastName")
            addNonEmpty("serialNumber", doc.serialNumber)

            // This when has no else branch, so a document that is neither subtype gets no type key
            // and no subtype fields.
            when (doc) {
                is ForeignPassport -> {
                    addValue("CustomerForeignPassport", "type")
                    addValue(doc.nationality, "nationality")
                    addNonEmpty("issueExpireDate", doc.issueExpireDate)
                }

                is InternalRussianPassport -> {
                    addValue("CustomerInternalRussianPassport", "type")
                    addNonEmpty("issueDate", doc.issueDate)
                    addNonEmpty("middleName", doc.middleName)
                }
            }

            child({ toCustomerAppParams() }, "customerApp")
        }
    }

    /**
     * Both the customer and customerDocument groups call this helper, so the identical app block
     * appears in each of them.
     */
    private fun AttributeBuilder.toCustomerAppParams() =
        with(this) {
            addValue(request.appType, "type")
            addValue(request.deviceToken, "token")
            addValue(request.appVersion, "version")
        }
}
