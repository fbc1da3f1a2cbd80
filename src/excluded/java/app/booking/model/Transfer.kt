/*
 * Models a transfer booking with optional outbound and return legs; buildRequestParams gets its
 * parameters from MultiCaseLambda with tag 27.
 */
package app.booking.model

import api.models.DocumentType
import api.models.TransferDTO
import app.attributes.buildRequestParams
import app.ui.support.MultiCaseLambda
import products.ActionButtons

data class Transfer(
    val uuid: String,
    override val type: DocumentType = DocumentType.Transfer,
    val there: TransferDTO?,
    val back: TransferDTO?
) : ActionButtons() {

    override fun getRequestParams() = buildRequestParams(MultiCaseLambda(27, this))
}
