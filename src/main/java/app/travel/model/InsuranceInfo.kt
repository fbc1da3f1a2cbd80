/*
 * Pairs an insurance issuer with its positions, printed under a K-prefixed name.
 */
package app.travel.model

data class InsuranceInfo(
    val issuer: String,
    val positions: ArrayList<InsurancePosition>
) {
    override fun toString(): String = "KInsuranceInfo(issuer=$issuer, positions=$positions)"
}
