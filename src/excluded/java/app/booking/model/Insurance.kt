/*
 * Models an insurance booking with medical and cancellation flags plus tourist documents,
 * serialized by InsuranceParamsWriter starting at kind 0.
 */
package app.booking.model

import api.models.DocumentType
import api.models.TouristDocument
import app.attributes.buildRequestParams
import products.ActionButtons
import java.util.ArrayList

data class Insurance(
    val uuid: String,
    override val type: DocumentType = DocumentType.Insurance,
    val needMedical: Boolean,
    val needCancellation: Boolean,
    val touristDocuments: ArrayList<TouristDocument>
) : ActionButtons() {
    override fun getRequestParams() = buildRequestParams(InsuranceParamsWriter(this, 0))
}
