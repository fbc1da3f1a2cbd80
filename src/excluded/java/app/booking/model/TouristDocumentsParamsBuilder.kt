/*
 * Writes a request's uuid, then one child per tourist document inside a touristDocuments group,
 * each tagged by its zero-based list index.
 */
package app.booking.model

import app.attributes.AttributeBuilder
import app.tour.search.RequestData

internal class TouristDocumentsParamsBuilder(
    private val requestData: RequestData
) : (AttributeBuilder) -> Unit {
    override fun invoke(builder: AttributeBuilder) {
        builder.addValue(requestData.uuid, "uuid")
        builder.child(
            setup = {
                requestData.touristDocuments.forEachIndexed { index, document ->
                    child(setup = { addTouristDocument(document) }, tag = index.toString())
                }
            },
            tag = "touristDocuments"
        )
    }
}
