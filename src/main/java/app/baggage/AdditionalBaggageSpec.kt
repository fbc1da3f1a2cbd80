/*
 * Upsell factory whose create always returns UpsellType.AdditionalBaggage. Equality compares the
 * two baggage legs, and either leg may be null.
 */
package app.baggage

import ru.zalrorio.app.dataclasses.ExtraBaggage

data class AdditionalBaggageSpec(val extraBaggageThere: ExtraBaggage?, val extraBaggageBack: ExtraBaggage?) : Factory() {
    override fun create(): UpsellType {
        return UpsellType.AdditionalBaggage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalBaggageSpec) return false

        return extraBaggageThere == other.extraBaggageThere && extraBaggageBack == other.extraBaggageBack
    }

    override fun hashCode(): Int {
        // The constant type seeds the hash, which stays consistent with equals. With both legs
        // null the result is typeHash × 31 × 31, that is typeHash × 961.
        var result = UpsellType.AdditionalBaggage.hashCode() * 31
        result = (result + (extraBaggageThere?.hashCode() ?: 0)) * 31
        return result + (extraBaggageBack?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AdditionalBaggage(type=${UpsellType.AdditionalBaggage}, extraBaggageThere=$extraBaggageThere, extraBaggageBack=$extraBaggageBack)"
    }
}
