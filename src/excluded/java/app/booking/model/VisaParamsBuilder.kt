/*
 * Writes a visa request as attributes: the uuid and a fixed type at top level, then the tourist
 * documents nested under upsell and then tourists, each tagged by its zero-based list index.
 */
package app.booking.model

import app.attributes.AttributeBuilder

internal class VisaParamsBuilder(
    private val request: VisaDocumentRequest
) : (AttributeBuilder) -> Unit {
    override fun invoke(builder: AttributeBuilder) {
        builder.addValue(request.uuid, "uuid")
        // The type key is always the constant VisaProduct, whatever the request's own DocumentType
        // field holds.
        builder.addValue("VisaProduct", "type")
        builder.child(
            setup = {
                child(
                    setup = {
                        // Each tourist document is keyed by its position in the list
                        request.touristDocuments.forEachIndexed { index, document ->
                            child(setup = { addTouristDocument(document) }, tag = index.toString())
                        }
                    },
                    tag = "tourists"
                )
            },
            tag = "upsell"
        )
    }
}
