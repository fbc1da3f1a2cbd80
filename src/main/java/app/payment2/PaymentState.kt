/*
 * Holds the payment step's UI state: loading flags, total price and customer email, the offered
 * and selected payment and acquiring types, the consent flags, the bottom sheet stack, and upsell
 * progress. Being a data class, it is changed by copying with new values rather than by mutation.
 */
package app.payment2

import ancillary.PaymentOption
import app.travel.model.AcquiringType

/**
 * isExpanded is the only property with a default. The no-argument constructor therefore leaves it
 * false, alongside initLoading true, total price zero, empty persistent lists, no selections and
 * every consent flag false.
 */
public data class PaymentState(
    val initLoading: Boolean,
    val actualizationInProgress: Boolean,
    val totalPrice: Int,
    val customerEmail: String,
    val paymentTypes: List<PaymentOption>,
    val acquiringTypes: List<AcquiringType>,
    val allAvailableAcquiringTypes: List<AcquiringType>,
    val selectedPaymentType: PaymentOption?,
    val selectedAcquiringType: AcquiringType?,
    val agreedWithUserAgreementAndPersonalDataPolicy: Boolean,
    val agreedToProcessOfPersonalData: Boolean,
    val agreedToReceiveAdvertisingMessages: Boolean,
    val agreedWithContract: Boolean,
    val isConsentToAdvertisingReceived: Boolean,
    val isOwnOperator: Boolean,
    val bottomSheetStack: List<BottomSheetAction>,
    val isUpsellInProgress: Boolean,
    val loading: Boolean,
    val isExpanded: Boolean = false,
) {
    /** The payment step before the quote's data arrives. */
    constructor() : this(
        initLoading = true,
        actualizationInProgress = false,
        totalPrice = 0,
        customerEmail = "",
        paymentTypes = kotlinx.collections.immutable.persistentListOf(),
        acquiringTypes = kotlinx.collections.immutable.persistentListOf(),
        allAvailableAcquiringTypes = kotlinx.collections.immutable.persistentListOf(),
        selectedPaymentType = null,
        selectedAcquiringType = null,
        agreedWithUserAgreementAndPersonalDataPolicy = false,
        agreedToProcessOfPersonalData = false,
        agreedToReceiveAdvertisingMessages = false,
        agreedWithContract = false,
        isConsentToAdvertisingReceived = false,
        isOwnOperator = false,
        bottomSheetStack = kotlinx.collections.immutable.persistentListOf(),
        isUpsellInProgress = false,
        loading = false,
    )
}
