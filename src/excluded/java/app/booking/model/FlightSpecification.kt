/*
 * Models a flight specification booking by uuid; buildRequestParams gets its parameters from
 * MultiCaseLambda with tag 26 and this object.
 */
package app.booking.model

import api.models.DocumentType
import app.attributes.buildRequestParams
import app.ui.support.MultiCaseLambda
import products.ActionButtons

data class FlightSpecification(
    val uuid: String,
    override val type: DocumentType = DocumentType.FlightSpecification
) : ActionButtons() {
    override fun getRequestParams() = buildRequestParams(MultiCaseLambda(26, this))
}
