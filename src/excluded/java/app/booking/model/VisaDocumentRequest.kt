/*
 * Models a visa request as an ActionButton whose type defaults to DocumentType.Visa.
 * buildRequestParams hands a VisaParamsBuilder over this object to a_2.z.
 */
package app.booking.model

import android.support.v4.media.session.a_2
import api.models.DocumentType
import api.models.TouristDocument
import app.upsell.ActionButton

data class VisaDocumentRequest(
    val uuid: String,
    override val type: DocumentType = DocumentType.Visa,
    val touristDocuments: ArrayList<TouristDocument>
) : ActionButton() {
    override fun buildRequestParams() = a_2.z(VisaParamsBuilder(this))

    /**
     * Prints with the label Visa instead of the class name.
     */
    override fun toString(): String =
        "Visa(uuid=$uuid, type=$type, touristDocuments=$touristDocuments)"
}
