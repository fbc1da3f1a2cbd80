/*
 * Writes insurance request parameters. Kind 0 writes uuid, type and both flags as 1 or 0, then
 * re-enters itself as kind 1 under "touristDocuments". Kind 1 nests each document under its list
 * position.
 */
package app.booking.model

import app.attributes.AttributeBuilder

class InsuranceParamsWriter(
    private val insurance: Insurance,
    private val kind: Int
): AttributeBuilder.() -> Unit {
    override fun invoke(p1: AttributeBuilder) {
        when (kind) {
            0 -> {
                val b = insurance
                    p1.addValue(b.uuid, "uuid")
                    p1.addValue("InsuranceProduct", "type")
                    p1.addValue(if (b.needMedical) 1 else 0, "needMedical")
                    p1.addValue(if (b.needCancellation) 1 else 0, "needCancellation")
                    p1.nestedParam(InsuranceParamsWriter(b, 1), "touristDocuments")
            }
            else -> {
                val b = insurance
                // Keys are positions as strings: three documents give "0", "1", "2". An empty list
                // nests nothing.
                var index = 0
                    b.touristDocuments.forEach { doc ->
                        p1.nestedParam(TouristDocumentParamsWriter(doc, 0), "${index++}")
                    }
            }
        }
    }
}
