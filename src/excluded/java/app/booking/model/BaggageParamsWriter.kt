/*
 * Writes baggage request parameters into an AttributeBuilder in two passes. Kind 0 writes uuid and
 * type, then nests a kind 1 writer for the same booking under "upsell". Kind 1 adds a "there" and
 * a "back" entry, one for each leg that is not null.
 */
package app.booking.model

import app.attributes.AttributeBuilder
import app.compose.ui.TaggedLambda

class BaggageParamsWriter(
    private val booking: Baggage,
    private val kind: Int
): AttributeBuilder.() -> Unit {
    override fun invoke(p1: AttributeBuilder) {
        when (kind) {
            0 -> {
                val b = booking
                    p1.addValue(b.uuid, "uuid")
                    p1.addValue("AdditionalBaggageProduct", "type")
                    // The booking re-enters at kind 1, so "type" is written at both levels.
                    p1.nestedParam(BaggageParamsWriter(b, 1), "upsell")
            }
            else -> {
                val b = booking
                p1.addValue("AdditionalBaggageProduct", "type")
                // A null leg writes no key at all rather than an empty entry.
                if (b.there != null) {
                    p1.nestedParam(
                        TaggedLambda(
                            17, b.there, b.flightNumberTo
                        ), "there"
                    )
                }
                if (b.back != null) {
                    p1.nestedParam(
                        TaggedLambda(
                            17, b.back, b.flightNumberBack
                        ), "back"
                    )
                }
            }
        }
    }
}
