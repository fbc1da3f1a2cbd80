/*
 * Carries optional redirect URL, term URL and redirect request strings plus a need3ds flag.
 * Equality, hashing and printing are written by hand.
 */
package app.travel.model

data class ThreeDS(
    val redirectUrl: String?,
    val termUrl: String?,
    val redirectRequest: String?,
    val need3ds: Boolean
) {
    // need3ds comes first in hashing and printing, unlike the constructor order.
    override fun hashCode(): Int {
        var result = need3ds.hashCode()
        // Each step multiplies by 31 and adds the next field's hash, with 0 for null. equals
        // compares the same four fields, so equal objects hash equally.
        result = result * 31 + (redirectUrl?.hashCode() ?: 0)
        result = result * 31 + (termUrl?.hashCode() ?: 0)
        return result * 31 + (redirectRequest?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreeDS) return false
        return need3ds == other.need3ds &&
            redirectUrl == other.redirectUrl &&
            termUrl == other.termUrl &&
            redirectRequest == other.redirectRequest
    }

    override fun toString(): String =
        "KThreeDS(need3ds=$need3ds, redirectUrl=$redirectUrl, termUrl=$termUrl, redirectRequest=$redirectRequest)"
}
