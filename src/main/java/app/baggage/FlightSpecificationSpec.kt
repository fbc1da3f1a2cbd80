/*
 * Upsell factory for flight specification. Every instance holds the same type, so any two
 * instances are equal and share one hash code.
 */
package app.baggage

class FlightSpecificationSpec : Factory() {
    val type: UpsellType = UpsellType.FlightSpecification

    override fun create(): UpsellType {
        return type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightSpecificationSpec) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "FlightSpecification(type=$type)"
    }
}
