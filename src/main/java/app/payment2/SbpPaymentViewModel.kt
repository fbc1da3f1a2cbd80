/*
 * Drives the SBP payment bottom sheet. View events enter through onViewEvent, change the immutable
 * SbpPaymentState through setState copies, and leave as one-off actions through sendEvent. Opening
 * an order starts a countdown on statusPoller. The first bank or QR choice creates the payment
 * session, and a separate coroutine then polls its status until it ends. The flags and session ids
 * below are shared by these paths, and stopPayment resets the in-progress flag and cancels both
 * the countdown and the poll.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.analytics3.CheckoutSource
import app.analytics3.ParamsEventForwarder
import app.config2.ServiceHolder
import app.core2.StateViewModel
import app.date.currentMillis
import app.payment.PaymentMethodsLoader
import app.payment.PaymentRepositoryBox
import app.payment.PaymentRepositoryHolder
import app.travel.model.SbpBank
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class SbpPaymentViewModel(
    private val analyticsScreen: CheckoutSource,
    private val dispatcherProvider: ServiceHolder,
    private val loadAndGetSbpBanksUseCase: PaymentMethodsLoader,
    private val createSbpPaymentSessionUseCase: PaymentRepositoryHolder,
    private val getSbpPaymentStatusUseCase: PaymentRepositoryBox,
) : StateViewModel<SbpPaymentState>(SbpPaymentState()) {

    /**
     * Start of the current session in currentMillis time; set when an order opens the sheet and
     * moved forward by scheduleStatusCheck once the 15 minutes are over.
     */
    private var sessionStartMillis: Long = 0L

    /**
     * True from a successful session creation until stopPayment; while true, refreshPoll reuses
     * the session instead of creating another.
     */
    private var paymentInProgress = false
    /**
     * Set by RetryQueued and cleared when the error step goes back to banks; makes the next
     * StatusCheckTick pass 30000 ms instead of 0.
     */
    private var retryPending = false
    /**
     * Lets analytics tell the first bank pick of an order from later changes; reset on each
     * OrderPaymentEvent.
     */
    private var bankSelected = false
    /**
     * Order and invoice passed to session creation; both are set by OrderPaymentEvent.
     */
    private var orderUuid = ""
    private var invoiceUuid = ""

    /**
     * Filled from the session's paymentUuid; used as the key for status queries and in the success
     * event.
     */
    @Suppress("PrivatePropertyName")
    private var qrLink = ""

    /**
     * Filled from the session prompt's link and sent with OpenBankEvent when a bank is chosen.
     */
    @Suppress("PrivatePropertyName")
    private var sbpOrderUuid = ""
    /**
     * Runs the session countdown; its countdownJob is cancelled by stopPayment and by
     * StopRequested.
     */
    private val statusPoller = ObjectDispatcher(2, false)
    /**
     * Last loaded bank list; an order reloads banks only while this is empty.
     */
    private var banks: List<SbpBank> = emptyList()

    /**
     * With a one-slot buffer and DROP_OLDEST, tryEmit never fails, and only the newest event waits
     * if the collector lags; with replay 0, events emitted while nothing collects are lost.
     */
    private val eventChannel = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    ).also { channel ->
        viewModelScope.launch(dispatcherProvider.sessionStore) {
            // Collection starts as the flow is built, on dispatcherProvider.sessionStore, and
            // lasts as long as viewModelScope.
            channel.collectEventChannel()
        }
    }

    /**
     * Analytics params of the current order, merged into every event this class reports.
     */
    private var extraAnalyticsParams: Map<String, Any> = emptyMap()
    /**
     * The running status poll; replaced when a new session is created and cancelled by
     * stopPayment.
     */
    private var pollingJob: Job? = null

    init {
        viewModelScope.launch {
            // Not forced, so a failure here stays silent and the next OrderPaymentEvent loads
            // again.
            loadBanks(false)
        }
    }

    private fun selectBank(bank: SbpBank?) {
        // A null bank, or a null bank id, marks the pay-by-QR item as loading; otherwise the
        // chosen bank's row is marked.
        when (bank?.id) {
            null -> setState(state.copy(showLoadingOnPaymentByQrItem = true))
            else -> setState(state.copy(bankIdToShowLoading = bank.id))
        }

        viewModelScope.launch {
            // clearError, reached from refreshPoll, later removes whichever loading mark was set
            // here.
            refreshPoll(bank)
        }
    }

    private fun showBanks(fromSbp: Boolean) {
        setState(state.copy(bottomSheetVisible = false))
        sendEvent(BanksRequested(fromSbp))
    }

    private fun stopPayment(closeBottomSheet: Boolean) {
        // true hides the sheet; false, as used when polling fails, keeps it open so the error step
        // stays visible.
        setState(state.copy(bottomSheetVisible = !closeBottomSheet))
        // Clearing this makes the next bank or QR choice create a new session.
        paymentInProgress = false
        (statusPoller.countdownJob as Job?)?.cancel()
        pollingJob?.cancel()
    }

    @Suppress("CyclomaticComplexMethod")
    fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is PaymentEvent -> when (viewEvent) {
                is OrderPaymentEvent -> {
                    orderUuid = viewEvent.orderUuid
                    invoiceUuid = viewEvent.invoiceUuid
                    extraAnalyticsParams = viewEvent.extraAnalyticsParams
                    // Reset per order, so the first bank picked is reported as selected and later
                    // ones as changes.
                    bankSelected = false

                    setState(
                        state.copy(
                            bottomSheetVisible = true,
                            step = SbpPaymentStep.Banks,
                            timerSeconds = viewEvent.timerSeconds,
                            price = viewEvent.price,
                        ),
                    )

                    sessionStartMillis = currentMillis()
                    // Forced load: if the init load left no banks and this one also fails, the
                    // error step is shown.
                    if (banks.isEmpty()) {
                        viewModelScope.launch {
                            loadBanks(true)
                        }
                    }
                    // With a fresh start time this countdown waits the full 900000 ms.
                    scheduleStatusCheck(0L)

                    if (analyticsScreen == CheckoutSource.TourCheckout) {
                        ParamsEventForwarder.reportEvent(
                            eventName = "checkoutTourProductQuoteOnlinePaymentPayBank",
                            params = extraAnalyticsParams,
                        )
                    }
                }

                is BottomSheetClosed -> stopPayment(true)
                is BottomSheetOpened -> setState(state.copy(bottomSheetVisible = true))
            }

            is FormEvent -> when (viewEvent) {
                is BankChangedEvent -> {
                    selectBank(viewEvent.bank)

                    if (analyticsScreen == CheckoutSource.TourCheckout) {
                        if (bankSelected) {
                            // In the merged map the order's params come last, so they win if they
                            // hold the same key.
                            ParamsEventForwarder.reportEvent(
                                "checkoutTourProductQuoteOnlinePaymentPayBankChange",
                                mapOf(Pair("bank_change", viewEvent.bank.name)) + extraAnalyticsParams,
                            )
                        } else {
                            ParamsEventForwarder.reportEvent(
                                "checkoutTourProductQuoteOnlinePaymentPayBankSelected",
                                mapOf(Pair("bank_selected", viewEvent.bank.name)) + extraAnalyticsParams,
                            )
                            bankSelected = true
                        }
                    }
                }

                is BankCleared -> selectBank(null)
                is FilterChangedEvent -> {
                    setState(state.copy(banksFilter = viewEvent.filter))
                    viewModelScope.launch {
                        emitFilterChanged()
                    }
                }

                is CancelRequested -> {
                    // Cancel and back both close the sheet, stop the countdown and poll, and then
                    // close the payment.
                    stopPayment(true)
                    sendEvent(ClosePayment)
                }

                is BackPressed -> {
                    stopPayment(true)
                    sendEvent(ClosePayment)
                }

                is StopRequested -> (statusPoller.countdownJob as Job?)?.cancel()
                is StatusCheckTick -> scheduleStatusCheck(if (retryPending) 30000L else 0L)
                is FormField -> showBanks(false)
                is FormState -> when (state.step) {
                    // From the banks step the bank list is shown; from the error step this returns
                    // to banks and drops a queued retry; QR and status steps ignore it.
                    SbpPaymentStep.Banks -> showBanks(true)

                    SbpPaymentStep.Error -> {
                        setState(state.copy(step = SbpPaymentStep.Banks))
                        retryPending = false
                    }

                    SbpPaymentStep.QR,
                    SbpPaymentStep.Status,
                    -> {
                    }
                }

                is RetryQueued -> retryPending = true
            }
        }
    }

    private fun clearError() {
        // Removes both loading marks that selectBank may have set; the step is left as it is.
        setState(state.copy(showLoadingOnPaymentByQrItem = false, bankIdToShowLoading = null))
    }

    private fun onQrSelected() {
        setState(state.copy(step = SbpPaymentStep.QR))

        if (analyticsScreen == CheckoutSource.TourCheckout) {
            ParamsEventForwarder.reportEvent(
                eventName = "checkoutTourProductQuoteOnlinePaymentPaySbpQR",
                params = extraAnalyticsParams,
            )
        }
    }

    private fun onPaymentError() {
        setState(state.copy(step = SbpPaymentStep.Error))

        if (analyticsScreen == CheckoutSource.TourCheckout) {
            ParamsEventForwarder.reportEvent(
                eventName = "checkoutTourProductQuoteOnlinePaymentPaySbpError",
                params = extraAnalyticsParams,
            )
        }
    }

    /**
     * Counts down what is left of the session, or delayTime once it is over. At the end
     * checkPaymentStatus runs, and a StatusCheckTick goes through eventChannel. After the 200 ms
     * debounce, that tick reaches onViewEvent, which calls this again with 30000 ms if a retry is
     * queued, else 0.
     */
    private fun scheduleStatusCheck(delayTime: Long) {
        // The payment session lasts 15 minutes from its start.
        val currentTimeMillis = sessionStartMillis + 900000L - currentMillis()
        val normalizedDelay: Long
        if (currentTimeMillis < 0) {
            // Example: 5000 ms past the end with delayTime 30000, the start moves forward by 35000
            // and the wait is 30000; when that wait ends the remaining time computes to 0. With
            // delayTime 0 the start stays put and the wait is 0.
            if (delayTime != 0L) {
                sessionStartMillis += delayTime + (abs(currentTimeMillis))
            }
            normalizedDelay = delayTime
        } else {
            // Example: 60000 ms after the start this is 840000, so the countdown runs to the end
            // of the session.
            normalizedDelay = currentTimeMillis
        }

        statusPoller.startCountdown(
            scope = viewModelScope,
            delayInMillis = normalizedDelay,
            extraFinishHandling = { checkPaymentStatus() },
            finishCallback = { eventChannel.tryEmit(StatusCheckTick) },
        )
    }

    /**
     * Creates the payment session for the current order and invoice on the session dispatcher;
     * returns true only for a success with a value.
     */
    private suspend fun checkPaymentStatus(): Boolean {
        val response = withContext(dispatcherProvider.sessionStore) {
            createSbpPaymentSessionUseCase(orderUuid, invoiceUuid)
        }

        if (response.isSuccess()) {
            response.value?.let { payment ->
                qrLink = payment.paymentUuid
                // The QR image is kept in state as base64 for the QR step.
                sbpOrderUuid = payment.prompt.link
                setState(state.copy(qrBase64 = payment.prompt.qr))
                return true
            }
        }

        // Reached on a failure and on a success without a value; the error step is shown.
        onPaymentError()
        return false
    }

    /*
     * The bank list, the bank choice, the bank filter and the event channel, and the status
     * polling of a payment in progress.
     */

    /** Loads the banks; a failure shows the error step only when the order needs them now. */
    private suspend fun loadBanks(force: Boolean) {
        val response = withContext(dispatcherProvider.sessionStore) {
            loadAndGetSbpBanksUseCase.loadPaymentMethods()
        }
        if (response.isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            val list = response.value as List<SbpBank>? ?: emptyList()
            // A null value becomes an empty list, which makes a later order load again.
            banks = list
            setState(state.copy(banks = list.toImmutableList()))
        } else if (force) {
            onPaymentError()
        }
    }

    /**
     * Creates the payment session (once per payment) and starts polling its status, shows the QR
     * step and, for a chosen bank, opens the bank's app with the payment link.
     */
    private suspend fun refreshPoll(bank: SbpBank?) {
        // Only the first choice in a payment creates a session and a poll; later choices skip to
        // the steps after this block.
        if (!paymentInProgress) {
            paymentInProgress = checkPaymentStatus()
            if (!paymentInProgress) {
                // checkPaymentStatus has already shown the error step; this only removes the
                // loading marks.
                clearError()
                return
            }
            // Any earlier poll is cancelled so that only one coroutine queries the status.
            pollingJob?.cancel()
            pollingJob = viewModelScope.launch { pollPaymentStatus() }
        }
        onQrSelected()
        clearError()
        // The bank is opened 500 ms after the QR step and the loading marks are cleared.
        kotlinx.coroutines.delay(500)
        if (bank != null) {
            // The QR item passes a null bank, so it opens nothing.
            sendEvent(OpenBankEvent(sbpOrderUuid, bank.id))
        }
    }

    /** A filter change is handed to the event channel, which applies the last of a burst. */
    private suspend fun emitFilterChanged() {
        eventChannel.emit(Unit)
    }

    /** Applies the events the channel carries, the last of each burst after 200 ms of quiet. */
    @OptIn(kotlinx.coroutines.FlowPreview::class)
    private suspend fun MutableSharedFlow<Any>.collectEventChannel() {
        // Only ViewEvent items are handled; anything else emitted is dropped.
        debounce(200L).collect { event ->
            if (event is ViewEvent) onViewEvent(event)
        }
    }

    /** Asks for the payment's state every 10 seconds until it is paid, declined or stopped. */
    private suspend fun pollPaymentStatus() {
        // Counts responses without a status over the whole poll and is never reset, so three of
        // them end it even with valid statuses in between.
        var failures = 0
        while (true) {
            val response = withContext(dispatcherProvider.sessionStore) {
                getSbpPaymentStatusUseCase(qrLink)
            }
            val status = if (response.isSuccess()) response.value?.status else null
            when (status) {
                app.travel.model.CardCheckStatus.Valid,
                app.travel.model.CardCheckStatus.Captured -> {
                    // Paid: the sheet closes and the success event carries the session's payment
                    // uuid.
                    stopPayment(true)
                    sendEvent(PaymentSucceededEvent(qrLink))
                    return
                }
                app.travel.model.CardCheckStatus.Checking,
                app.travel.model.CardCheckStatus.Checking2 -> Unit
                // Example: failures on the first three queries end the poll about 20 s after it
                // began, plus request time.
                null -> if (++failures == 3) {
                    stopPayment(false)
                    onPaymentError()
                    return
                }
                else -> {
                    // Any other status ends the poll at once, with the sheet kept open on the
                    // error step.
                    stopPayment(false)
                    onPaymentError()
                    return
                }
            }
            // The first query runs at once; each later one runs 10 s after the previous answer.
            kotlinx.coroutines.delay(10_000)
        }
    }
}
