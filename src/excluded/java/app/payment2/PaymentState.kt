package app.payment2

import ancillary.PaymentOption
import app.travel.model.AcquiringType

/**
 * Data class, so equals and copy cover every field. A null selection means no payment or acquiring
 * type is chosen.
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
)
