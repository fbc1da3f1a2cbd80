/*
 * Carries an insurance total and its policies, splitting their positions into medical and
 * indemnity tariff lists, each with a presence flag and a price sum.
 */
package app.travel.model

internal data class Insurance2(
    override val totalPrice: Int,
    val policies: ArrayList<PaymentInsurancePolicy>
) : PriceBase() {

    /**
     * Set once at construction, so later edits to the policies list don't update these lists,
     * flags or totals.
     */
    val refundablePolicies =
        policies.flatMap { it.positions }
            .filterIsInstance<KMedicalTariff>()

    val penaltyPolicies =
        policies.flatMap { it.positions }
            .filterIsInstance<KIndemnityTariff>()

    val hasRefundablePolicies = refundablePolicies.isNotEmpty()
    val hasPenaltyPolicies = penaltyPolicies.isNotEmpty()

    val refundableTotal = refundablePolicies.sumOf { it.price }
    val penaltyTotal = penaltyPolicies.sumOf { it.price }

    override fun toString(): String = "Insurance(totalPrice=$totalPrice, policies=$policies)"
}
