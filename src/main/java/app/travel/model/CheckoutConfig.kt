/*
 * Holds checkout settings as plain values, with no logic beyond toString.
 */
package app.travel.model

import bd.B_2

/**
 * paymentTypeConfigs and acquiringTypeConfigs are ArrayLists. Changing them after construction
 * changes this instance's equals and hashCode.
 */
data class CheckoutConfig(
    val currentTime: B_2,
    val conciergeDefaultPrice: Int,
    val loneMaleAllowed: Boolean,
    val paymentTypeConfigs: ArrayList<PaymentTypeConfig>,
    val acquiringTypeConfigs: ArrayList<AcquiringTypeConfig>,
    val passportExpirationRestriction: PassportExpirationRestriction?,
    val dalroMex: List<ABTest>,
) {
    override fun toString(): String =
        "KCheckoutConfig(currentTime=$currentTime, conciergeDefaultPrice=$conciergeDefaultPrice" +
            ", loneMaleAllowed=$loneMaleAllowed, paymentTypeConfigs=$paymentTypeConfigs" +
            ", acquiringTypeConfigs=$acquiringTypeConfigs, passportExpirationRestriction=$passportExpirationRestriction" +
            ", dalroMex=$dalroMex)"
}
