/*
 * Drives the payment step of a tour checkout: it keeps the offered payment options, the acquiring
 * types and a stack of bottom sheets in PaymentState, and changes them in response to the view
 * events routed through handleViewEvent. Data events, starting with CheckoutDataLoaded, fill the
 * plain fields that later calls read, and each amount or option change recomputes the offer
 * through refreshQuotes. On pay, one coroutine submits the customer data, applies the payment
 * type, creates an order and hands it to the card, SBP or PayLate controller, whose own events are
 * re-emitted from this model. Failures of those calls go to handleResult, which clears or stacks
 * sheets and emits error events. Analytics are sent only when the screen source is TourCheckout.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsButton
import app.analytics3.CheckoutSource
import app.analytics3.ParamsEventForwarder
import app.config2.ServiceHolder
import app.consent.LoadAndGetCustomerConsentsUseCase
import app.core2.StateViewModel
import app.date.currentDate
import app.datetime.periodBetween
import app.dispatch.RemoteConfigSource
import app.loading.ChangePaymentUseCase
import app.order.CreateOrderUseCase
import payment.AcquiringTypeFilter
import app.payment.AcquiringTypesUseCase
import payment.PaymentTypeBuilder
import ancillary.FirstPaymentOption
import ancillary.PaymentOption
import app.request.BaseResult
import app.request.EmptyErrorText
import app.request.ErrorText
import app.request.PaylateRedirectError
import app.request.PromoResultBase
import app.request2.CompleteHotelOfferQuoteUseCase
import app.request2.CompleteQuoteUseCase
import app.travel.model.AcquiringType
import app.travel.model.AcquiringTypeConfig
import app.travel.model.BirthCertificate
import app.travel.model.FirstPaymentDefinition
import app.travel.model.ForeignPassport
import app.travel.model.ForeignTravelPassport
import app.travel.model.InternalPassport
import app.travel.model.InternalRussianPassport
import app.travel.model.PaymentMethod
import app.travel.model.PaymentTypeConfig
import app.travel.model.SearchType
import app.travel.model.Sex
import app.travel.model.TourDetails
import app.travel.model.Traveler
import firebase.paylate.KPaylateRemoteConfig
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Starts from a default PaymentState; the var fields below are plain properties set by view
 * events, so changing them alone does not emit a new state.
 */
class CheckoutViewModel(
    private val analyticsScreen: CheckoutSource,
    private val dispatcherProvider: ServiceHolder,
    private val changePaymentTypeUseCase: ChangePaymentUseCase,
    getPaylateRemoteConfigUseCase: RemoteConfigSource,
    private val completeQuoteUseCase: CompleteQuoteUseCase,
    private val completeHotelOfferQuoteUseCase: CompleteHotelOfferQuoteUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val loadAndGetCustomerConsentsUseCase: LoadAndGetCustomerConsentsUseCase,
    private val getAvailablePaymentTypesUseCase: PaymentTypeBuilder,
    private val getAvailableAcquiringTypesForPaymentTypeUseCase: AcquiringTypeFilter,
    private val getAllAvailableAcquiringTypesUseCase: AcquiringTypesUseCase,
    private val cardPaymentController: OnlineCardCheckoutViewModel,
    private val sbpPaymentController: SbpPaymentViewModel,
    private val paylatePaymentController: PaylateApplicationViewModel,
) : StateViewModel<PaymentState>(PaymentState()) {

    /**
     * Keeps its initial value until CheckoutDataLoaded; every quote and order call below sends
     * this id.
     */
    var productId: String = ""
        private set
    /**
     * Loading always sets Tours, and completeQuoteUseCase takes the hotel path only when this is
     * Hotels.
     */
    var productType: SearchType? = SearchType.Tours
        private set

    /**
     * Replaced on CheckoutDataLoaded and read by refreshQuotes and filterAcquiringTypes;
     * firstPaymentDefinitions is also replaced by FirstPaymentDefinitionsChanged.
     */
    var paymentTypeConfigs: List<PaymentTypeConfig> = emptyList()
    var acquiringTypeConfigs: List<AcquiringTypeConfig> = emptyList()
    var firstPaymentDefinitions: List<FirstPaymentDefinition> = emptyList()

    /**
     * Read once at construction, so this instance keeps the config it got then.
     */
    private val paylateRemoteConfig: KPaylateRemoteConfig = getPaylateRemoteConfigUseCase()

    var tourDetails: TourDetails? = null
    /**
     * True by default, so the adult-woman check in ContinueClicked runs only when the loaded data
     * sets it to false.
     */
    var skipWomanValidation: Boolean = true

    /**
     * Written by TravelersChanged and ContactsChanged and checked together in ContinueClicked; the
     * phone is kept as typed and reduced to digits only in submitCustomerData.
     */
    var customerDataValid: Boolean = false
    var travelers: List<Traveler> = emptyList()
    var traveler: Traveler? = null
    var email: String = ""
    var phone: String = ""
    var promoText: String = ""

    /**
     * Cleared in both cancel branches; when it is true at cancel confirmation, the payment sheet
     * is pushed again after the stack is cleared.
     */
    var needsReset = false
    /**
     * Set by startPayment for card and SBP only, and chooses which controller gets the cancel or
     * resume command.
     */
    var activePaymentChannel: PaymentChannel? = null

    /**
     * Recorded on ServicesConfirmed and read only for analytics parameters.
     */
    var conciergeSelected: Boolean = false
    var insuranceAbroad: Boolean = false
    var insuranceRussia: Boolean = false
    var tcInsurance: Boolean = false
    var transferSelected: Boolean = false

    /**
     * Added after the event-specific maps with +, so its entries win on equal keys.
     */
    var analyticsParams: Map<String, Any?> = emptyMap()
    /**
     * Chooses which of the two insurance keys goes into the pay analytics.
     */
    var isDomesticTour: Boolean = false

    /**
     * Each controller's event flow is collected in its own coroutine for the life of
     * viewModelScope and passed on unchanged.
     */
    init {
        viewModelScope.launch { cardPaymentController.events.collect { sendEvent(it) } }
        viewModelScope.launch { sbpPaymentController.events.collect { sendEvent(it) } }
        viewModelScope.launch { paylatePaymentController.events.collect { sendEvent(it) } }
    }

    // applies the selected payment type and recalculates the amounts
    private suspend fun refreshPaymentType(): Boolean {
        // Without a selected option the payment sheet is pushed back and an online payment error
        // is reported.
        val type = mutableState.value.selectedPaymentType ?: run {
            enqueueEffect(PaymentSheet)
            reportOnlinePaymentError()
            return false
        }

        // Only first-payment options carry a definition id; any other option sends null.
        val id = (type as? FirstPaymentOption)?.firstPaymentDefinition?.id
        val result = withContext(dispatcherProvider.io) {
            changePaymentTypeUseCase(type, id)
        }

        // Success is taken to carry a value; the quotes are then recomputed from the server's
        // first payment amount and total instead of local figures.
        if (result.isSuccess) {
            val payload = result.value!!
            setState(mutableState.value.copy(selectedPaymentType = type))
            refreshQuotes(payload.firstPaymentAmount, payload.amount)
            return true
        }
        // handleResult(BaseResult?) maps a missing error to EmptyErrorText.
        handleResult(result.error)
        return false
    }

    private suspend fun submitCustomerData(): Boolean {
        // Same guard as refreshPaymentType, so a pay attempt without a selected option stops here.
        val localPaymentType = mutableState.value.selectedPaymentType ?: run {
            enqueueEffect(PaymentSheet)
            reportOnlinePaymentError()
            return false
        }

        // The payer becomes a customer record: an internal passport maps to
        // InternalRussianPassport, a foreign travel passport or birth certificate to
        // ForeignPassport; any other document type or a missing payer yields null and the guard
        // below.
        val customer = traveler?.let {
            val email = email
            // Only digits are sent, e.g. "+1 (23) 45" becomes "12345".
            val phone = phone.filter { char -> char.isDigit() }
            when (it) {
                is InternalPassport -> InternalRussianPassport(
                    email, phone, it.firstName, it.lastName, it.serialNumber, it.issueDate, it.middleName
                )

                is ForeignTravelPassport -> ForeignPassport(
                    email, phone, it.firstName, it.lastName, it.serialNumber, it.issueDate, it.middleName
                )

                is BirthCertificate -> ForeignPassport(
                    email, phone, it.firstName, it.lastName, it.serialNumber, it.issueDate, it.middleName
                )
                else -> null
            }
        } ?: run {
            enqueueEffect(PaymentSheet)
            reportOnlinePaymentError()
            return false
        }

        val id = (localPaymentType as? FirstPaymentOption)?.firstPaymentDefinition?.id

        // Hotels and other products use different use cases; see completeQuoteUseCase below.
        val result = withContext(dispatcherProvider.io) {
            completeQuoteUseCase(localPaymentType, id, customer)
        }

        return if (result.isSuccess) {
            true
        } else {
            handleResult(result.error)
            false
        }
    }

    private suspend fun createOrder(): String? {
        // Returns the created order's id, or reports the error and returns null so PayClicked
        // stops before startPayment.
        val result = withContext(dispatcherProvider.io) { createOrderUseCase(productId) }
        return if (result.isSuccess) {
            result.value!!
        } else {
            handleResult(result.error)
            null
        }
    }

    /**
     * payPhase picks the credit or online discount event name; the discount is always reported as
     * a tour coupon.
     */
    fun reportCheckoutDiscountSuccess(payPhase: Boolean, discountAmount: Int, orderUuid: String) {
        if (analyticsScreen == CheckoutSource.TourCheckout) {
            val event = if (payPhase) {
                AnalyticsButton.CheckoutTourProductQuoteCreditPaymentDiscountSuccess
            } else {
                AnalyticsButton.CheckoutTourProductQuoteOnlinePaymentDiscountSuccess
            }
            ParamsEventForwarder.reportEvent(
                event.eventName,
                mapOf(
                    "checkout_success_discount_amount" to discountAmount,
                    "checkout_success_discount_type" to "coupon",
                    "checkout_success_discount_product" to "tour",
                    "order_uuid" to orderUuid,
                ) + analyticsParams
            )
        }
    }

    /**
     * Nothing is reported unless both the option and the acquiring type are known.
     */
    fun reportCheckoutSuccess(type: PaymentOption?, acquiringType: AcquiringType?, orderUuid: String) {
        if (type != null && acquiringType != null) {
            val method = type.method
            if (analyticsScreen == CheckoutSource.TourCheckout) {
                ParamsEventForwarder.reportEvent(
                    "checkoutTourProductQuoteOnlinePaymentSuccess",
                    mapOf(
                        "checkout_success_payment_type" to method.code,
                        "checkout_success_acquiring_type" to acquiringType.code,
                        "checkout_success_amount" to type.amount,
                        "order_uuid" to orderUuid
                    ) + analyticsParams
                )
            }
        }
    }

    /**
     * Pushes onto the top of the sheet stack; ProcessingSheetShown is sent after every push while
     * ProcessingSheet is anywhere in the stack, not just when it is the one pushed.
     */
    fun enqueueEffect(effect: CheckoutSheet) {
        val stack = mutableState.value.bottomSheetStack.toMutableList()
        stack.add(effect)
        setState(mutableState.value.copy(bottomSheetStack = stack.toImmutableList()))
        if (ProcessingSheet in mutableState.value.bottomSheetStack) sendEvent(ProcessingSheetShown)
    }

    /**
     * Keeps an acquiring config when any option has a nonzero amount not above its maxAmount, then
     * sorts by enum order. Example: Card max 100000 and Sbp max 50000 with option amounts 0 and
     * 70000 keeps Card only; an empty option list gives an empty result.
     */
    fun filterAcquiringTypes(availablePaymentTypes: List<PaymentOption>): List<AcquiringType> {
        return acquiringTypeConfigs.filter { config ->
            availablePaymentTypes.any { quote ->
                quote.amount != 0 && config.maxAmount >= quote.amount
            }
        }.map { it.type }.sortedBy { it.ordinal }
    }

    /**
     * Errors that end the flow clear every sheet before their event; a promo error reopens the
     * payment sheet; any other result is reported as an online payment error and also reopens the
     * payment sheet.
     */
    fun handleResult(result: BaseResult) {
        when (result) {
            is ErrorText -> {
                resetSheets()
                sendEvent(ShowErrorMessage(result.message))
            }

            is EmptyErrorText -> {
                resetSheets()
                sendEvent(ShowCommonError)
            }

            is PaylateRedirectError -> {
                resetSheets()
                sendEvent(OpenPaylateRedirect(result.redirectUrl))
            }

            is PromoResultBase -> {
                enqueueEffect(PaymentSheet)
                sendEvent(ShowPromoError)
            }

            else -> {
                reportOnlinePaymentError()
                enqueueEffect(PaymentSheet)
            }
        }
    }

    /**
     * ProcessingSheetHidden is sent even when no processing sheet was shown.
     */
    fun resetSheets() {
        setState(mutableState.value.copy(bottomSheetStack = persistentListOf()))
        sendEvent(ProcessingSheetHidden)
    }

    /**
     * Popping an empty stack changes nothing; ProcessingSheetHidden follows any pop that leaves no
     * ProcessingSheet, including pops of unrelated sheets.
     */
    fun popEffect() {
        val stack = mutableState.value.bottomSheetStack.toMutableList()
        stack.removeLastOrNull()
        setState(mutableState.value.copy(bottomSheetStack = stack.toImmutableList()))
        if (ProcessingSheet !in mutableState.value.bottomSheetStack) sendEvent(ProcessingSheetHidden)
    }

    /**
     * Data events set fields and recompute the offer, while user events change selections, move
     * sheets, report analytics or start the pay flow.
     */
    fun handleViewEvent(viewEvent: CheckoutViewEvent) {
        val screen = analyticsScreen
        when (viewEvent) {
            is CheckoutDataEvent -> when (viewEvent) {
                is CheckoutDataLoaded -> {
                    productId = viewEvent.productId
                    productType = SearchType.Tours
                    skipWomanValidation = viewEvent.skipWomanValidation
                    val configs = viewEvent.paymentTypeConfigs
                    paymentTypeConfigs = configs
                    acquiringTypeConfigs = viewEvent.acquiringTypeConfigs
                    val definitions = viewEvent.firstPaymentDefinitions
                    firstPaymentDefinitions = definitions
                    tourDetails = viewEvent.tourDetails
                    analyticsParams = viewEvent.analyticsParams
                    // Compared with a fixed country id as it stands.
                    isDomesticTour = viewEvent.country.id == 76

                    val amount = viewEvent.amount
                    // The selected option keeps the previous one when its rate is still offered;
                    // see findSelectedQuote.
                    val availablePayments = getAvailablePaymentTypesUseCase(
                        configs, amount, paylateRemoteConfig, definitions
                    ).toImmutableList()
                    val selectedQuote = findSelectedQuote(availablePayments)

                    // No first payment amount is known at load, so null is passed.
                    val availableAcquiringTypes = getAvailableAcquiringTypesForPaymentTypeUseCase(
                        acquiringTypeConfigs, amount, null, selectedQuote
                    ).toImmutableList()

                    // Keeps the previous acquiring type if still offered, else SBP if offered,
                    // else the first one, else null. Example: previous Card with offered [SBP, X]
                    // gives SBP.
                    val defaultAcquiringType = mutableState.value.selectedAcquiringType?.takeIf {
                        it in availableAcquiringTypes
                    } ?: AcquiringType.SBP.takeIf { it in availableAcquiringTypes }
                    ?: availableAcquiringTypes.firstOrNull()

                    // Unlike availableAcquiringTypes, this list is built from all options rather
                    // than the selected one.
                    val filteredAcquiringTypes = filterAcquiringTypes(availablePayments).toImmutableList()

                    // isPartnerOperator is true when the tour operator id is one of two fixed ids.
                    setState(
                        mutableState.value.copy(
                            baseAmount = amount,
                            availablePaymentTypes = availablePayments,
                            availableAcquiringTypes = availableAcquiringTypes,
                            allAcquiringTypes = filteredAcquiringTypes,
                            selectedPaymentType = selectedQuote,
                            selectedAcquiringType = defaultAcquiringType,
                            isPartnerOperator = viewEvent.tourOperator.id in arrayOf(226, 299)
                        )
                    )
                }

                is AmountChanged -> {
                    refreshQuotes(viewEvent.firstPaymentAmount, viewEvent.amount)
                }

                is FirstPaymentDefinitionsChanged -> {
                    val amount = viewEvent.amount
                    val definitions = viewEvent.firstPaymentDefinitions
                    firstPaymentDefinitions = definitions
                    // Example: a selected definition with fraction 0.3 and amount 100000 gives a
                    // first payment of 30000; if the selection is not a first-payment option or
                    // its definition is gone, null is passed.
                    val selectedDefinitionId =
                        (mutableState.value.selectedPaymentType as? FirstPaymentOption)?.firstPaymentDefinition?.id
                    val definition = definitions.firstOrNull { it.id == selectedDefinitionId }
                    refreshQuotes(definition?.let { (it.fraction * amount).roundToInt() }, amount)
                }

                is ContactsChanged -> {
                    email = viewEvent.email
                    phone = viewEvent.phone
                    // Only the email goes into the state; the phone stays in the field.
                    setState(mutableState.value.copy(email = email))
                    val newEmail = viewEvent.email
                    // Consents are loaded in a separate coroutine whose result is not used here;
                    // an empty email loads nothing.
                    if (newEmail.isNotEmpty()) {
                        viewModelScope.launch { loadAndGetCustomerConsentsUseCase(newEmail) }
                    }
                }

                is TravelersChanged -> {
                    customerDataValid = viewEvent.isValid
                    travelers = viewEvent.travelers
                    traveler = viewEvent.payer
                }

                is ServicesConfirmed -> {
                    conciergeSelected = viewEvent.concierge
                    insuranceAbroad = viewEvent.insuranceAbroad
                    insuranceRussia = viewEvent.insuranceRussia
                    tcInsurance = viewEvent.tcInsurance
                    transferSelected = viewEvent.transfer
                    // The payment sheet is pushed before the analytics, which then read the
                    // checkbox flags from the current state.
                    enqueueEffect(PaymentSheet)
                    if (screen == CheckoutSource.TourCheckout) {
                        val state = mutableState.value
                        // advertising is the string "not_required" when not required, otherwise
                        // the checkbox boolean.
                        val params = mutableMapOf<String, Any?>(
                            "concierge" to conciergeSelected,
                            "TC_insurance" to tcInsurance,
                            "agreement" to state.isAgreementChecked,
                            "consent" to state.isConsentChecked,
                            "advertising" to if (state.isAdvertisingNotRequired) "not_required" else state.isAdvertisingChecked
                        )
                        // Only the insurance that fits the tour's destination is reported.
                        if (isDomesticTour) {
                            params["insurance_Russia"] = insuranceRussia
                        } else {
                            params["insurance_abroad"] = insuranceAbroad
                        }
                        ParamsEventForwarder.reportEvent("checkoutTourProductQuotePay", params + analyticsParams)
                    }
                }

                is ExpandedChanged -> {
                    setState(mutableState.value.copy(isExpanded = viewEvent.isExpanded))
                }

                is UpdatingChanged -> {
                    val updating = viewEvent.isUpdating
                    setState(mutableState.value.copy(isUpdating = updating))
                    // Updating is reported only while some sheet is open.
                    if (updating && mutableState.value.bottomSheetStack.isNotEmpty() &&
                        screen == CheckoutSource.TourCheckout
                    ) {
                        ParamsEventForwarder.reportEvent("checkoutTourProductQuotePayUpdating", analyticsParams)
                    }
                }

                is PromoTextChanged -> {
                    promoText = viewEvent.promoText
                }

                is TourDetailsChanged -> {
                    tourDetails = viewEvent.tourDetails
                }
            }

            is CheckoutUserEvent -> when (viewEvent) {
                is AcquiringTypeSelected -> {
                    setState(mutableState.value.copy(selectedAcquiringType = viewEvent.acquiringType))
                }

                is PaymentTypeSelected -> {
                    val paymentType = viewEvent.paymentType
                    // The state is set before refreshQuotes, because that call reads
                    // selectedPaymentType for the acquiring types and matches the new option by
                    // rate.
                    setState(mutableState.value.copy(selectedPaymentType = paymentType))
                    // Only first-payment options get a first amount, fraction × baseAmount
                    // rounded, e.g. 0.25 × 90000 = 22500.
                    val firstPaymentAmount = (paymentType as? FirstPaymentOption)?.let {
                        (it.firstPaymentDefinition.fraction * mutableState.value.baseAmount).roundToInt()
                    }
                    refreshQuotes(firstPaymentAmount, mutableState.value.baseAmount)
                    val method = paymentType.method
                    if (screen == CheckoutSource.TourCheckout) {
                        ParamsEventForwarder.reportEvent(
                            "checkoutTourProductQuoteChangePaymentType",
                            mapOf("checkout_change_payment_type" to method.code) + analyticsParams
                        )
                    }
                }

                is ContinueClicked -> {
                    // Requires valid traveler data and non-empty email and phone before any other
                    // check.
                    if (customerDataValid && email.isNotEmpty() && phone.isNotEmpty()) {
                        // the same document number must not belong to different travelers
                        val documentOwners = travelers.withIndex()
                            .filter { it.value.isFilled }
                            .flatMap { (index, passenger) ->
                                passenger.documents
                                    .mapNotNull { document -> document.number.takeUnless { it.isBlank() } }
                                    .distinct()
                                    .map { number -> number to index }
                            }
                            .groupBy { it.first }
                        // A document number owned by two or more travelers fails. Example:
                        // travelers 0 and 2 both holding number A group as A→[0,2]. A number
                        // repeated within one traveler is collapsed by distinct, and blank numbers
                        // and unfilled travelers are ignored.
                        if (documentOwners.any { (_, owners) -> owners.map { it.second }.distinct().size > 1 }) {
                            sendEvent(DuplicateDocumentsError)
                            return
                        }
                        // When the check is on, at least one female traveler must be 18 years or
                        // older by periodBetween; otherwise the AdultWomanRequiredSheet is pushed
                        // instead of confirming.
                        if (!skipWomanValidation) {
                            val hasAdultWoman = travelers.any {
                                it.sex == Sex.Female && periodBetween(currentDate(), it.birthDate).years >= 18
                            }
                            if (hasAdultWoman) {
                                reportGroupValidationError(true)
                                sendEvent(CustomerDataConfirmed)
                            } else {
                                enqueueEffect(AdultWomanRequiredSheet)
                                reportGroupValidationError(false)
                            }
                            // Returns so the confirmation below is not sent a second time.
                            return
                        }
                        sendEvent(CustomerDataConfirmed)
                    } else {
                        sendEvent(CustomerDataInvalid)
                        if (screen == CheckoutSource.TourCheckout) {
                            ParamsEventForwarder.reportEvent(
                                "checkoutTourProductQuotePDValidationError",
                                analyticsParams
                            )
                        }
                    }
                }

                is SheetDismissed -> popEffect()

                is InfoClicked -> sendEvent(OpenInfo)

                is PayClicked -> {
                    // The steps run in order and stop at the first false or null, each having
                    // reported its own error; the code below does not wait for this coroutine.
                    viewModelScope.launch {
                        if (submitCustomerData() && refreshPaymentType()) {
                            createOrder()?.let { startPayment(it) }
                        }
                    }
                    val state = mutableState.value
                    val paymentType = state.selectedPaymentType
                    val acquiringType = state.selectedAcquiringType
                    if (paymentType != null && acquiringType != null) {
                        val method = paymentType.method
                        if (screen == CheckoutSource.TourCheckout) {
                            val isCredit = method == PaymentMethod.Credit
                            val event = if (isCredit) {
                                AnalyticsButton.CheckoutTourProductQuoteCreditPaymentPay
                            } else {
                                AnalyticsButton.CheckoutTourProductQuoteOnlinePaymentPay
                            }
                            // Credit reports the base amount and omits the payment and acquiring
                            // codes; other methods report the option's own amount.
                            val amount = if (isCredit) mutableState.value.baseAmount else paymentType.amount
                            val params = mutableMapOf<String, Any?>(
                                "checkout_pay_concierge" to conciergeSelected,
                                "checkout_pay_TC_insurance" to tcInsurance,
                                "checkout_pay_transfer" to transferSelected,
                                "checkout_pay_health_insurance" to (insuranceRussia || insuranceAbroad),
                                "checkout_pay_contract" to mutableState.value.isContractChecked,
                                "checkout_pay_amount" to amount
                            )
                            if (!isCredit) {
                                params["checkout_pay_payment_type"] = method.code
                                params["checkout_pay_acquiring_type"] = acquiringType.code
                            }
                            ParamsEventForwarder.reportEvent(event.eventName, params + analyticsParams)
                        }
                    }
                }

                is DocumentClicked -> sendEvent(OpenDocument(viewEvent.document))

                is ConsentToggled -> {
                    // Each toggle flips the current value in the state.
                    setState(mutableState.value.copy(isConsentChecked = !mutableState.value.isConsentChecked))
                }

                is AdvertisingToggled -> {
                    setState(mutableState.value.copy(isAdvertisingChecked = !mutableState.value.isAdvertisingChecked))
                }

                is AgreementToggled -> {
                    setState(mutableState.value.copy(isAgreementChecked = !mutableState.value.isAgreementChecked))
                }

                is ContractToggled -> {
                    setState(mutableState.value.copy(isContractChecked = !mutableState.value.isContractChecked))
                }

                is BackToOrderClicked -> {
                    if (screen == CheckoutSource.TourCheckout) {
                        ParamsEventForwarder.reportEvent("checkoutTourProductQuotePayBackToOrder", analyticsParams)
                    }
                    // Pops the top sheet after reporting, like SheetDismissed and CloseClicked.
                    popEffect()
                }

                is PaylateInfoClicked -> enqueueEffect(PaylateInfoSheet(paylateRemoteConfig.info))

                is DetailsClicked -> enqueueEffect(DetailsSheet)

                is CloseClicked -> popEffect()

                is CancelPaymentConfirmed -> {
                    // Clears all sheets, optionally reopens the payment sheet, and tells the
                    // active card or SBP controller to cancel; with PayLate or no channel only
                    // PaymentCancelled is sent.
                    resetSheets()
                    if (needsReset) {
                        enqueueEffect(PaymentSheet)
                        needsReset = false
                    }
                    when (activePaymentChannel) {
                        PaymentChannel.Card -> cardPaymentController.handle(CardPaymentCancel)
                        PaymentChannel.Sbp -> sbpPaymentController.handle(SbpPaymentCancel)
                        else -> {}
                    }
                    sendEvent(PaymentCancelled)
                }

                is CancelPaymentDismissed -> {
                    // Closes only the top sheet and tells the active controller to resume.
                    popEffect()
                    when (activePaymentChannel) {
                        PaymentChannel.Card -> cardPaymentController.handle(CardPaymentResume)
                        PaymentChannel.Sbp -> sbpPaymentController.handle(SbpPaymentResume)
                        else -> {}
                    }
                    needsReset = false
                }
            }
        }
    }

    // keeps the previously selected option if it is still offered
    fun findSelectedQuote(quotes: List<PaymentOption>): PaymentOption? {
        // Returns the option with the previous selection's rate, else the first option, else null
        // for an empty list.
        val previousQuote = mutableState.value.selectedPaymentType
        return quotes.find { it.rate == previousQuote?.rate }
            ?: quotes.firstOrNull()
    }

    fun reportOnlinePaymentError() {
        if (analyticsScreen == CheckoutSource.TourCheckout) {
            ParamsEventForwarder.reportEvent("checkoutTourProductQuoteOnlinePaymentPayError", analyticsParams)
        }
    }

    fun reportGroupValidationError(valid: Boolean) {
        if (analyticsScreen == CheckoutSource.TourCheckout) {
            ParamsEventForwarder.reportEvent(
                "checkoutTourProductQuoteGroupValidationError",
                mapOf("checkout_woman_valid" to valid) + analyticsParams
            )
        }
    }

    /**
     * Acquiring types are computed for the option selected before this call, and the new selection
     * is chosen afterwards by rate.
     */
    fun refreshQuotes(firstPaymentAmount: Int?, baseAmount: Int) {
        val paymentTypes = getAvailablePaymentTypesUseCase(
            paymentTypeConfigs, baseAmount, paylateRemoteConfig, firstPaymentDefinitions
        )
        val selectedPaymentType = mutableState.value.selectedPaymentType
        val acquiringTypes = getAvailableAcquiringTypesForPaymentTypeUseCase(
            acquiringTypeConfigs, baseAmount, firstPaymentAmount, selectedPaymentType
        )
        val allAcquiringTypes = filterAcquiringTypes(paymentTypes)
        val current = mutableState.value
        val selectedQuote = findSelectedQuote(paymentTypes)
        // Same fallback as on load: previous type, then SBP, then the first offered, then null.
        val selectedAcquiringType = mutableState.value.selectedAcquiringType?.takeIf {
            it in acquiringTypes
        } ?: AcquiringType.SBP.takeIf { it in acquiringTypes } ?: acquiringTypes.firstOrNull()
        setState(
            current.copy(
                baseAmount = baseAmount,
                availablePaymentTypes = paymentTypes.toImmutableList(),
                availableAcquiringTypes = acquiringTypes.toImmutableList(),
                allAcquiringTypes = allAcquiringTypes.toImmutableList(),
                selectedPaymentType = selectedQuote,
                selectedAcquiringType = selectedAcquiringType,
            )
        )
    }

    /*
     * The quote calls of the payment step, made for this checkout's quote (productId), and the
     * hand-over of a created order to the controller that pays it.
     */

    private suspend fun changePaymentTypeUseCase(type: PaymentOption, definitionId: Int?) =
        changePaymentTypeUseCase.quotesRepository.changeQuotePaymentType(productId, type.method, definitionId)

    /**
     * customer is passed untyped to whichever quote use case matches productType.
     */
    private suspend fun completeQuoteUseCase(type: PaymentOption, definitionId: Int?, customer: Any) =
        if (productType == SearchType.Hotels) {
            completeHotelOfferQuoteUseCase.invoke(productId, type.method, definitionId, customer)
        } else {
            completeQuoteUseCase.invoke(productId, type.method, definitionId, customer)
        }

    /** A refusal without a known reason is handled as an empty one. */
    @JvmName("handleResultOrEmpty")
    fun handleResult(result: BaseResult?) = handleResult(result ?: EmptyErrorText())

    /**
     * Opens the payment of the order just created: PayLate for the credit option, otherwise the
     * card or SBP sheet of the chosen acquiring type, with the chosen option's amount.
     */
    private fun startPayment(orderUuid: String) {
        val current = mutableState.value
        val paymentType = current.selectedPaymentType ?: return
        // Null analytics values are dropped, and order_uuid is put last so it wins over any same
        // key.
        val params: Map<String, Any> = buildMap {
            analyticsParams.forEach { (key, value) -> if (value != null) put(key, value) }
            put("order_uuid", orderUuid)
        }
        when {
            // A credit option goes to PayLate with the base amount; activePaymentChannel is not
            // set, so cancel and resume do not reach this controller.
            paymentType is ancillary.CreditOption -> paylatePaymentController.onViewEvent(
                OrderPaymentRequested(orderUuid, app.travel.model.TouristTypes.SECOND, null, params, current.baseAmount)
            )
            // The order id is passed in both id positions of the card and SBP events; an acquiring
            // type other than Card or Sbp starts no payment.
            current.selectedAcquiringType == AcquiringType.Card -> {
                activePaymentChannel = PaymentChannel.Card
                cardPaymentController.onViewEvent(
                    PaymentCreated(orderUuid, orderUuid, paymentType.price, paymentType.rate, paymentType.method, params)
                )
            }
            current.selectedAcquiringType == AcquiringType.Sbp -> {
                activePaymentChannel = PaymentChannel.Sbp
                sbpPaymentController.onViewEvent(
                    OrderPaymentEvent(orderUuid, orderUuid, paymentType.price, paymentType.rate, params)
                )
            }
        }
    }
}
