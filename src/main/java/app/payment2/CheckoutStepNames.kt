package app.payment2

import ancillary.PaymentOption
import app.travel.model.AcquiringType
import app.travel.model.AcquiringTypeConfig
import app.travel.model.ChipDisplayMode
import app.travel.model.FirstPaymentDefinition
import app.travel.model.PaymentTypeConfig
import kotlinx.collections.immutable.ImmutableList

/*
 * The names the payment step of the checkout (CheckoutViewModel) uses: the events of the step,
 * the sheets it stacks, the effects it sends, its state under the view model's field names, and
 * the payment controllers it hands an order to.
 */

// ---- events -------------------------------------------------------------------------------------

/** What the payment step hears: data from the checkout (CheckoutDataEvent) or the user (CheckoutUserEvent). */
abstract class CheckoutViewEvent

abstract class CheckoutDataEvent : CheckoutViewEvent()

abstract class CheckoutUserEvent : CheckoutViewEvent()

typealias ActiveBase = CheckoutUserEvent

/** The quote's payment data: its payment and acquiring types, first payments, tour and amount. */
class CheckoutDataLoaded(
    val productId: String,
    val skipWomanValidation: Boolean,
    val paymentTypeConfigs: List<PaymentTypeConfig>,
    val acquiringTypeConfigs: List<AcquiringTypeConfig>,
    val firstPaymentDefinitions: List<FirstPaymentDefinition>,
    val tourDetails: app.travel.model.TourDetails?,
    val analyticsParams: Map<String, Any?>,
    val country: CheckoutCountry,
    val amount: Int,
    val tourOperator: CheckoutOperator,
) : CheckoutDataEvent()

class CheckoutCountry(val id: Int)

class CheckoutOperator(val id: Int)

class AmountChanged(val firstPaymentAmount: Int?, val amount: Int) : CheckoutDataEvent()

class FirstPaymentDefinitionsChanged(val amount: Int, val firstPaymentDefinitions: List<FirstPaymentDefinition>) :
    CheckoutDataEvent()

class ContactsChanged(val email: String, val phone: String) : CheckoutDataEvent()

class TravelersChanged(
    val isValid: Boolean,
    val travelers: List<app.travel.model.Traveler>,
    val payer: app.travel.model.Traveler?,
) : CheckoutDataEvent()

class ServicesConfirmed(
    val concierge: Boolean,
    val insuranceAbroad: Boolean,
    val insuranceRussia: Boolean,
    val tcInsurance: Boolean,
    val transfer: Boolean,
) : CheckoutDataEvent()

class ExpandedChanged(val isExpanded: Boolean) : CheckoutDataEvent()

class UpdatingChanged(val isUpdating: Boolean) : CheckoutDataEvent()

class PromoTextChanged(val promoText: String) : CheckoutDataEvent()

class TourDetailsChanged(val tourDetails: app.travel.model.TourDetails?) : CheckoutDataEvent()

class AcquiringTypeSelected(val acquiringType: AcquiringType) : CheckoutUserEvent()

object ContinueClicked : CheckoutUserEvent()
object SheetDismissed : CheckoutUserEvent()
object InfoClicked : CheckoutUserEvent()
object PayClicked : CheckoutUserEvent()
class DocumentClicked(val document: String) : CheckoutUserEvent()
object ConsentToggled : CheckoutUserEvent()
object AdvertisingToggled : CheckoutUserEvent()
object AgreementToggled : CheckoutUserEvent()
object ContractToggled : CheckoutUserEvent()
object BackToOrderClicked : CheckoutUserEvent()
object PaylateInfoClicked : CheckoutUserEvent()
object DetailsClicked : CheckoutUserEvent()
object CloseClicked : CheckoutUserEvent()
object CancelPaymentConfirmed : CheckoutUserEvent()
object CancelPaymentDismissed : CheckoutUserEvent()

// ---- sheets and effects -------------------------------------------------------------------------

/** A sheet the payment step stacks over the checkout. */
abstract class CheckoutSheet

typealias BottomSheetAction = CheckoutSheet

object PaymentSheet : CheckoutSheet()
object ProcessingSheet : CheckoutSheet()
object DetailsSheet : CheckoutSheet()
object AdultWomanRequiredSheet : CheckoutSheet()
data class PaylateInfoSheet(val info: String) : CheckoutSheet()

object CustomerDataConfirmed
object CustomerDataInvalid
object DuplicateDocumentsError
data class OpenDocument(val document: String)
object OpenInfo
data class OpenPaylateRedirect(val url: String)
object PaymentCancelled
object ProcessingSheetShown
object ProcessingSheetHidden
object ShowCommonError
data class ShowErrorMessage(val message: String)
object ShowPromoError

// ---- the payment controllers --------------------------------------------------------------------

/** The controller an order is being paid through. */
enum class PaymentChannel {
    Card,
    Sbp,
}

/** Hides the card sheet and stops its countdown and polling. */
val CardPaymentCancel: BoolHolder get() = Hidden.INSTANCE

/** Resumes the card sheet's countdown. */
val CardPaymentResume: BoolHolder get() = Dismissed.INSTANCE

/** Closes the SBP sheet and stops its polling. */
val SbpPaymentCancel: ViewEvent get() = BottomSheetClosed

/** Shows the SBP sheet again. */
val SbpPaymentResume: ViewEvent get() = BottomSheetOpened

fun OnlineCardCheckoutViewModel.handle(event: BoolHolder) = onViewEvent(event)

fun SbpPaymentViewModel.handle(event: ViewEvent) = onViewEvent(event)

// ---- the state ----------------------------------------------------------------------------------

val PaymentState.baseAmount: Int get() = totalPrice
val PaymentState.email: String get() = customerEmail
val PaymentState.availablePaymentTypes: List<PaymentOption> get() = paymentTypes
val PaymentState.availableAcquiringTypes: List<AcquiringType> get() = acquiringTypes
val PaymentState.allAcquiringTypes: List<AcquiringType> get() = allAvailableAcquiringTypes
val PaymentState.isAgreementChecked: Boolean get() = agreedWithUserAgreementAndPersonalDataPolicy
val PaymentState.isConsentChecked: Boolean get() = agreedToProcessOfPersonalData
val PaymentState.isAdvertisingChecked: Boolean get() = agreedToReceiveAdvertisingMessages
val PaymentState.isContractChecked: Boolean get() = agreedWithContract
val PaymentState.isAdvertisingNotRequired: Boolean get() = isConsentToAdvertisingReceived
val PaymentState.isPartnerOperator: Boolean get() = isOwnOperator
val PaymentState.isUpdating: Boolean get() = actualizationInProgress

fun PaymentState.copy(
    baseAmount: Int = totalPrice,
    email: String = customerEmail,
    availablePaymentTypes: List<PaymentOption> = paymentTypes,
    availableAcquiringTypes: List<AcquiringType> = acquiringTypes,
    allAcquiringTypes: List<AcquiringType> = allAvailableAcquiringTypes,
    selectedPaymentType: PaymentOption? = this.selectedPaymentType,
    selectedAcquiringType: AcquiringType? = this.selectedAcquiringType,
    isAgreementChecked: Boolean = agreedWithUserAgreementAndPersonalDataPolicy,
    isConsentChecked: Boolean = agreedToProcessOfPersonalData,
    isAdvertisingChecked: Boolean = agreedToReceiveAdvertisingMessages,
    isContractChecked: Boolean = agreedWithContract,
    isPartnerOperator: Boolean = isOwnOperator,
    isUpdating: Boolean = actualizationInProgress,
    isExpanded: Boolean = this.isExpanded,
    bottomSheetStack: List<CheckoutSheet> = this.bottomSheetStack,
): PaymentState = PaymentState(
    initLoading = false,
    actualizationInProgress = isUpdating,
    totalPrice = baseAmount,
    customerEmail = email,
    paymentTypes = availablePaymentTypes,
    acquiringTypes = availableAcquiringTypes,
    allAvailableAcquiringTypes = allAcquiringTypes,
    selectedPaymentType = selectedPaymentType,
    selectedAcquiringType = selectedAcquiringType,
    agreedWithUserAgreementAndPersonalDataPolicy = isAgreementChecked,
    agreedToProcessOfPersonalData = isConsentChecked,
    agreedToReceiveAdvertisingMessages = isAdvertisingChecked,
    agreedWithContract = isContractChecked,
    isConsentToAdvertisingReceived = isConsentToAdvertisingReceived,
    isOwnOperator = isPartnerOperator,
    bottomSheetStack = bottomSheetStack,
    isUpsellInProgress = isUpsellInProgress,
    loading = loading,
    isExpanded = isExpanded,
)

// ---- payment options ----------------------------------------------------------------------------

/** The payment type an option switches the quote to. */
val PaymentOption.method: ChipDisplayMode get() = paymentMethod

/** The option's share of the price (100 for the full price). */
val PaymentOption.rate: Double get() = percentage

/** The first payment's share of the price. */
val FirstPaymentDefinition.fraction: Double get() = firstPaymentPart

/** The acquiring type's code in analytics. */
val AcquiringType.code: String get() = name.lowercase()

/** What the PayLate info sheet shows. */
val firebase.paylate.KPaylateRemoteConfig.info: String get() = popupText

/** Whether a reply succeeded, read as a property. */
val app.request.ApiResponse<*>.isSuccess: Boolean get() = isSuccess()

/** The payment options a quote's payment type configs allow for [amount]. */
operator fun payment.PaymentTypeBuilder.invoke(
    configs: List<PaymentTypeConfig>,
    amount: Int,
    paylateConfig: firebase.paylate.KPaylateRemoteConfig,
    definitions: List<FirstPaymentDefinition>,
): List<PaymentOption> = buildPaymentTypes(configs, amount, paylateConfig, definitions)

/** The acquiring types that can take the chosen option's payment. */
operator fun payment.AcquiringTypeFilter.invoke(
    configs: List<AcquiringTypeConfig>,
    amount: Int,
    firstPaymentAmount: Int?,
    option: PaymentOption?,
): List<AcquiringType> = filterAcquiringTypes(configs, amount, firstPaymentAmount, option)

/** The option the user picked. */
internal val PaymentTypeSelected.paymentType: PaymentOption get() = type
