/*
 * Models a concierge booking by uuid; buildRequestParams gets its parameters from MultiCaseLambda
 * with tag 25 and this object.
 */
package app.booking.model

import api.models.DocumentType
import app.attributes.buildRequestParams
import app.ui.support.MultiCaseLambda
import products.ActionButtons

data class Concierge(
    val uuid: String,
    override val type: DocumentType = DocumentType.Concierge
) : ActionButtons() {
    override fun getRequestParams() = buildRequestParams(MultiCaseLambda(25, this))
}
