/*
 * Holds an additional-baggage booking with optional outbound and return extras, serialized through
 * BaggageParamsWriter.
 */
package app.booking.model

import api.models.DocumentType
import api.models.ExtraBaggageDTO
import app.attributes.buildRequestParams
import products.ActionButtons

data class Baggage(
    val uuid: String,
    override val type: DocumentType = DocumentType.AdditionalBaggage,
    val flightNumberTo: String,
    val flightNumberBack: String,
    val there: ExtraBaggageDTO?,
    val back: ExtraBaggageDTO?
) : ActionButtons() {
    /**
     * Starts the writer at kind 0, the top-level layout.
     */
    override fun getRequestParams() = buildRequestParams(BaggageParamsWriter(this, 0))
}
