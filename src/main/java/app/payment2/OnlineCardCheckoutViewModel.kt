/*
 * Drives the online card payment sheet: onViewEvent receives every view event, edits the card
 * form, tracks a fifteen-minute payment window and submits the payment. PaymentCreated is expected
 * first, since it sets the payment id, type and analytics params that the submit and the status
 * polling read; until then they are an empty string, Full and an empty map. A submit calls
 * makePaymentUseCase, and a Redirect or Wait result starts a coroutine that polls
 * getPaymentStatusUseCase until a final status. Two timers share the sheet: pollTimer counts down
 * the window and ends it through AppState, while timeoutJob holds the status poll; cancelPolling
 * stops both.
 */
package app.payment2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics3.CheckoutSource
import app.analytics3.ParamsEventForwarder
import ancillary.KBankCardFormUI
import app.config2.ServiceHolder
import app.core.AbstractEncoder
import app.core2.ValidatableField
import app.date.currentMillis
import app.forms.CardFormValidator
import app.payment.PaymentRepositoryCarrier
import app.payment.PaymentRepositoryContainer
import app.travel.model.ChipDisplayMode
import validation.FieldValidator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.Pair
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * The initial state holds a card form of five ValidatableFields, each with an empty value.
 */
class OnlineCardCheckoutViewModel(
    private val analyticsScreen: CheckoutSource,
    private val dispatcherProvider: ServiceHolder,
    private val makePaymentUseCase: PaymentRepositoryContainer,
    private val getPaymentStatusUseCase: PaymentRepositoryCarrier
) : StateViewModel<CardPaymentState, CardPaymentEvent, ExposedMenuBox>(
    initialState = CardPaymentState(
        cardForm = KBankCardFormUI(
            number = ValidatableField(""),
            month = ValidatableField(""),
            year = ValidatableField(""),
            cvv = ValidatableField(""),
            cardHolder = ValidatableField("")
        )
    )
) {

    /**
     * Set by PaymentCreated; scheduleTimeout counts 15 minutes from it, so while it is still 0 the
     * remaining time clamps to 0.
     */
    private var startTime = 0L
    private var retryCount = 0
    /**
     * Incremented before each pay-status error report, so the first report sends 1; PaymentCreated
     * and each submit result reset it to 0.
     */
    private var resendCount = 0
    /**
     * The status-polling coroutine; restartTimeoutJob cancels the previous one before storing a
     * new one, so a resubmit does not leave an older poll running.
     */
    private var timeoutJob: Job? = null

    /**
     * Order UUID from PaymentCreated, sent with the submit and used as the key for every status
     * request.
     */
    private var paymentId: String = ""

    private var paymentToken: String = ""
    private var orderCode: String = ""
    /**
     * Stays Full until PaymentCreated sets it; its code goes into the validation-error analytics.
     */
    private var paymentType: ChipDisplayMode = ChipDisplayMode.Full
    /**
     * One validator shared by all fields; each field passes its own index to FieldValidator:
     * holder 0, month 1, number 2, cvv 3, year 4.
     */
    private val formValidator = CardFormValidator()
    /**
     * The window countdown; the code stops it by cancelling its target, which may be null.
     */
    private val pollTimer = ObjectDispatcher(timeBetweenEmits = 2)
    /**
     * Sent with every TourCheckout event; where an event adds its own keys, `+` puts eventParams
     * on the right, so a same-named key from eventParams wins.
     */
    private var eventParams: Map<String, Any> = emptyMap()

    /**
     * Reports only for TourCheckout; the polling loop passes the incremented resendCount as the
     * code.
     */
    private fun reportPayStatusError(code: Int) {
        if (analyticsScreen == CheckoutSource.TourCheckout) {
            ParamsEventForwarder.reportEvent(
                "checkoutTourProductQuoteOnlinePaymentPayStatusError",
                mapOf(
                    Pair(
                        "checkout_pay_onlinecard_status_error_number",
                        code
                    )
                ) + eventParams
            )
        }
    }

    /**
     * The sheet is hidden in state before SearchState carries the result out.
     */
    private fun emitPaymentResult(success: Boolean) {
        setState { copy(bottomSheetVisible = false) }
        sendEvent(SearchState(success))
    }

    /**
     * State is read once into currentVersion, so each branch builds from that snapshot, including
     * the coroutine launched by Ready.
     */
    fun onViewEvent(viewEvent: ExposedMenuBox) {
        val currentSource = analyticsScreen
        val currentVersion = state
        when (viewEvent) {

            is HomeState -> {
                // Moves to the Card step and restarts the countdown from the stored startTime, so
                // the remaining time goes on shrinking instead of starting over.
                if (currentSource == CheckoutSource.TourCheckout) {
                    ParamsEventForwarder.reportEvent(
                        "checkoutTourProductQuoteOnlinePaymentPayOnlineCard",
                        eventParams
                    )
                }
                setState {
                    copy(
                        step = SecurityMode.Card
                    )
                }
                scheduleTimeout()
            }

            is Idle -> {
                emitPaymentResult(false)
            }

            is Cleared -> {
                // Closing depends on the position of the current step
                when (currentVersion.step.ordinal) {
                    0 -> emitPaymentResult(true)
                    1 -> emitPaymentResult(false)
                    else -> Unit
                }
            }

            is YearSelected -> {
                // Each input branch first stores the raw value, then replaces the field with
                // mapFieldValue applied to it with the event's flag and the field's validator
                // index.
                val updatedYear = currentVersion.cardForm.year.copy(value = viewEvent.year)
                val updatedForm = currentVersion.cardForm.copy(year = updatedYear)
                setState {
                    copy(
                        cardForm = updatedForm.copy(
                            year = AbstractEncoder.mapFieldValue(
                                updatedForm.year,
                                viewEvent.enabled,
                                FieldValidator(formValidator, 4)
                            )
                        )
                    )
                }
            }


            is CardCvvInput -> {
                val updatedCvv = currentVersion.cardForm.cvv.copy(value = viewEvent.cvv)
                val updatedForm = currentVersion.cardForm.copy(cvv = updatedCvv)
                setState {
                    copy(
                        cardForm = updatedForm.copy(
                            cvv = AbstractEncoder.mapFieldValue(
                                updatedForm.cvv,
                                viewEvent.saveCard,
                                FieldValidator(formValidator, 3)
                            )
                        )
                    )
                }
            }

            is CardNumberInput -> {
                val updatedNumber = currentVersion.cardForm.number.copy(value = viewEvent.number)
                val updatedForm = currentVersion.cardForm.copy(number = updatedNumber)
                setState {
                    copy(
                        cardForm = updatedForm.copy(
                            number = AbstractEncoder.mapFieldValue(
                                updatedForm.number,
                                viewEvent.saveCard,
                                FieldValidator(formValidator, 2)
                            )
                        )
                    )
                }
            }

            is CardHolderInput -> {
                // Upper-cased with Locale.ROOT, so "card holder" becomes "CARD HOLDER" whatever
                // the device locale.
                val updatedHolder = currentVersion.cardForm.cardHolder.copy(
                    value = viewEvent.cardHolder.uppercase(Locale.ROOT)
                )
                val updatedForm = currentVersion.cardForm.copy(cardHolder = updatedHolder)
                setState {
                    copy(
                        cardForm = updatedForm.copy(
                            cardHolder = AbstractEncoder.mapFieldValue(
                                updatedForm.cardHolder,
                                viewEvent.saveCard,
                                FieldValidator(formValidator, 0)
                            )
                        )
                    )
                }
            }

            is Dismissed -> {
                // Same countdown restart as HomeState, without changing the step.
                scheduleTimeout()
            }

            is CardMonthInput -> {
                val updatedMonth = currentVersion.cardForm.month.copy(value = viewEvent.month)
                val updatedForm = currentVersion.cardForm.copy(month = updatedMonth)
                setState {
                    copy(
                        cardForm = updatedForm.copy(
                            month = AbstractEncoder.mapFieldValue(
                                updatedForm.month,
                                viewEvent.saveCard,
                                FieldValidator(formValidator, 1)
                            )
                        )
                    )
                }
            }

            is Ready -> {
                if (currentSource == CheckoutSource.TourCheckout) {
                    ParamsEventForwarder.reportEvent(
                        "checkoutTourProductQuoteOnlinePaymentPayOnlineCardDataEntry",
                        eventParams
                    )
                }
                // A submit needs all five fields valid in the snapshot; one invalid field sends
                // control to the else branch.
                val canSubmit = currentVersion.cardForm.run {
                    number.isValid() && month.isValid() &&
                            year.isValid() && cvv.isValid() && cardHolder.isValid()
                }
                if (canSubmit) {
                    // Fail, Success and a thrown error clear loading in this block; Redirect and
                    // Wait leave it set for the polling loop to clear.
                    setState { copy(loading = true) }
                    // The coroutine uses currentVersion, so it submits the form checked above even
                    // if input changes state meanwhile.
                    viewModelScope.launch {
                        runCatching {
                            val cardForm = currentVersion.cardForm
                            // This call runs in viewModelScope's own context; only the handling of
                            // its result moves to dispatcherProvider.sessionStore.
                            val makePaymentResult = makePaymentUseCase(
                                Unit,
                                cardForm,
                                paymentId,
                                paymentType,
                                orderCode,
                                currentVersion.deviceId,
                                currentVersion.ip,
                                currentVersion.userAgent,
                                eventParams
                            )
                            withContext(dispatcherProvider.sessionStore) {
                                retryCount = 0
                                resendCount = 0

                                when (makePaymentResult) {
                                    is PaymentStatusFinish.Redirect -> {
                                        // The method falls back to "get" when the result has none,
                                        // both in state and in the HandlePaymentRedirect event.
                                        setState {
                                            copy(
                                                redirectUrl = makePaymentResult.redirectUrl.url,
                                                redirectMethod = makePaymentResult.redirectUrl.method
                                                    ?: "get",
                                                redirectParams = makePaymentResult.redirectUrl.params,
                                                loading = true
                                            )
                                        }

                                        sendEvent(
                                            HandlePaymentRedirect(
                                                url = makePaymentResult.redirectUrl.url,
                                                method = makePaymentResult.redirectUrl.method
                                                    ?: "get",
                                                params = makePaymentResult.redirectUrl.params
                                            )
                                        )
                                        // The bank's page settles the payment; its status is polled meanwhile.
                                        restartTimeoutJob()

                                    }


                                    is PaymentStatusFinish.Fail -> {
                                        setState { copy(loading = false) }
                                    }

                                    is PaymentStatusFinish.Success -> {
                                        setState { copy(loading = false) }
                                    }

                                    is PaymentStatusContinue.Wait -> {
                                        // Wait starts polling without a redirect, so the status is
                                        // checked while the payment is still processing.
                                        restartTimeoutJob()
                                    }

                                    is PaymentStatusFinish.Cancel -> {

                                    }
                                }
                            }
                        }.onFailure { error ->
                            if (error is CancellationException) throw error
                            // Reached only for errors other than cancellation, which is rethrown
                            // just before so that a cancelled scope does not show an error; since
                            // runCatching wraps the whole block, a failure while handling the
                            // result also lands here.
                            withContext(dispatcherProvider.sessionStore) {
                                Log.e(
                                    "PaymentDebug",
                                    "Error occurred: ${error::class.java.name} - ${error.message}"
                                )
                                setState { copy(loading = false) }
                                reportError(error)
                            }
                        }
                    }
                } else {
                    // Each field goes through mapFieldValue with false and its index, the call the
                    // input branches make with the event's flag; all five are then written in one
                    // setState.
                    val numberValidated = AbstractEncoder.mapFieldValue(
                        currentVersion.cardForm.number,
                        false,
                        FieldValidator(formValidator, 2)
                    )
                    val monthValidated = AbstractEncoder.mapFieldValue(
                        currentVersion.cardForm.month,
                        false,
                        FieldValidator(formValidator, 1)
                    )
                    val yearValidated = AbstractEncoder.mapFieldValue(
                        currentVersion.cardForm.year,
                        false,
                        FieldValidator(formValidator, 4)
                    )
                    val cvvValidated = AbstractEncoder.mapFieldValue(
                        currentVersion.cardForm.cvv,
                        false,
                        FieldValidator(formValidator, 3)
                    )
                    val cardHolderValidated = AbstractEncoder.mapFieldValue(
                        currentVersion.cardForm.cardHolder,
                        false,
                        FieldValidator(formValidator, 0)
                    )
                    val updatedForm = currentVersion.cardForm.copy(
                        number = numberValidated,
                        month = monthValidated,
                        year = yearValidated,
                        cvv = cvvValidated,
                        cardHolder = cardHolderValidated
                    )
                    setState {
                        copy(
                            cardForm = updatedForm
                        )
                    }
                    if (currentSource == CheckoutSource.TourCheckout) {
                        // Reads state rather than currentVersion after the setState above; the
                        // expiry flag is true only when both month and year are valid.
                        val validatedForm = state.cardForm
                        ParamsEventForwarder.reportEvent(
                            "checkoutTourProductQuoteOnlinePaymentPayValidationError",
                            mapOf(
                                Pair(
                                    "checkout_validation_error_payment_type",
                                    paymentType.code
                                ),
                                Pair(
                                    "\u0441heckout_card_number_valid",
                                    validatedForm.number.isValid()
                                ),
                                Pair(
                                    "\u0441heckout_card_expire_valid",
                                    (validatedForm.month.isValid() && validatedForm.year.isValid())
                                ),
                                Pair(
                                    "\u0441heckout_card_holder_valid",
                                    validatedForm.cardHolder.isValid()
                                ),
                            ) + eventParams
                        )
                    }
                }
            }

            is PaymentCreated -> {
                // Starts a new payment: ids, type and analytics params are replaced and both
                // counters reset before the sheet opens on the Card step.
                paymentId = viewEvent.orderUuid
                paymentToken = viewEvent.invoiceUuid
                paymentType = viewEvent.paymentType
                eventParams = viewEvent.extraAnalyticsParams

                retryCount = 0
                resendCount = 0
                setState {
                    copy(
                        loading = false,
                        step = SecurityMode.Card,
                        price = viewEvent.amount,
                        percentage = viewEvent.rate,
                        bottomSheetVisible = true
                    ) }
                // startTime is set before scheduleTimeout, so the first countdown gets nearly the
                // full 15 * 60 * 1000 = 900000 ms.
                startTime = currentMillis()
                scheduleTimeout()
                if (currentSource == CheckoutSource.TourCheckout) {
                    ParamsEventForwarder.reportEvent(
                        "checkoutTourProductQuoteOnlinePaymentPayOnlineCard",
                        eventParams
                    )
                }
            }

            is Collapsed -> {
                // Only reopens the sheet; neither timer is touched.
                setState { copy(bottomSheetVisible = true) }
            }

            is Hidden -> {
               // cancelPolling(true) stops both the countdown and the status poll and sets
               // bottomSheetVisible to false.
               cancelPolling(true)
            }

            is Pending -> Unit

            is AppState -> {
                // Also sent by the countdown's onComplete, so a window that runs out hides the
                // sheet, stops polling and sends PaymentClosed.
                cancelPolling(true)
                sendEvent(PaymentClosed)
            }

            is Error -> {
                // Stops only the countdown; a status poll in timeoutJob keeps running.
                pollTimer.target?.cancel(null)
            }

            else -> Unit
        }
    }

    /**
     * Called by reportError and by the polling loop on a decline or on the third failed status
     * request.
     */
    private fun showError() {
        setState {
            copy(
                loading = false,
                step = SecurityMode.Error
            )
        }
    }

    /**
     * Each run gets a fresh IntRef, so its failed-request counter starts at 0.
     */
    private fun restartTimeoutJob() {
        timeoutJob?.cancel(null)
        val statusErrorCount = Ref.IntRef()
        timeoutJob = viewModelScope.launch(block = PaymentPollingSuspendLambda(this, statusErrorCount))
    }

    private fun scheduleTimeout() {
        val elapsed = currentMillis()
        // Clamped at 0 so it never goes negative: started 5 minutes ago gives 900000 − 300000 =
        // 600000 ms; a startTime of 0 gives 0.
        val remaining = (startTime + 15 * 60 * 1000 - elapsed).coerceAtLeast(0)
        pollTimer.startCountdown(
            scope = viewModelScope,
            totalMs = remaining,
            onComplete = { onViewEvent(AppState) },
            onTick = { seconds ->
                setState {
                    // Each tick stores the total from when the countdown started and the value
                    // passed in as seconds.
                    copy(
                        countdownTotalMs = remaining,
                        countdownRemaining = seconds
                    )
                }
            }
        )
    }

    /**
     * The flag is inverted: true hides the sheet; both the countdown and the status poll are
     * cancelled, and neither is restarted here.
     */
    private fun cancelPolling(hideSheet:Boolean) {
        setState {
            copy(
                bottomSheetVisible = hideSheet.not()
            )
        }
        pollTimer.target?.cancel(null)
        timeoutJob?.cancel(null)
    }

    /** Logs a failed submit and shows the error step. */
    private fun reportError(error: Throwable) {
        Log.e("PaymentDebug", "Payment failed", error)
        showError()
    }

    /**
     * Polls the payment's status every 5 seconds while the payment window is open: paid ends it
     * as paid, still checking goes on, a decline (or three failed requests) shows the error.
     */
    private fun PaymentPollingSuspendLambda(
        owner: OnlineCardCheckoutViewModel,
        statusErrorCount: Ref.IntRef
    ): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
        while (true) {
            // paymentId is read from owner on each pass, so a later PaymentCreated changes which
            // payment this loop asks about.
            val response = withContext(owner.dispatcherProvider.sessionStore) {
                owner.getPaymentStatusUseCase(owner.paymentId)
            }
            // A failed response and a successful one with no value both become null.
            val status = if (response.isSuccess()) response.value?.status else null
            when (status) {
                // Valid or Captured is final: the Success step is shown, loading cleared and the
                // countdown stopped.
                app.travel.model.CardCheckStatus.Valid,
                app.travel.model.CardCheckStatus.Captured -> {
                    owner.setState { copy(loading = false, step = SecurityMode.Success) }
                    owner.pollTimer.target?.cancel(null)
                    break
                }
                // Still checking: the loop goes on and the failure counter is left alone.
                app.travel.model.CardCheckStatus.Checking,
                app.travel.model.CardCheckStatus.Checking2 -> Unit
                // Pre-increment, so the third null ends the loop (counts 1, 2, 3); the nulls need
                // not come in a row, since a Checking status does not reset the counter.
                null -> if (++statusErrorCount.element == 3) {
                    owner.pollTimer.target?.cancel(null)
                    owner.showError()
                    // Incremented before the call, so the first error report sends 1.
                    owner.reportPayStatusError(++owner.resendCount)
                    break
                }
                else -> {
                    // Any other status ends polling on its first occurrence with the Error step
                    // and a report.
                    owner.pollTimer.target?.cancel(null)
                    owner.showError()
                    owner.reportPayStatusError(++owner.resendCount)
                    break
                }
            }
            // The wait follows each request, so the first goes out at once and later ones at least
            // 5 s apart, plus each request's own time.
            kotlinx.coroutines.delay(5_000)
        }
    }
}
