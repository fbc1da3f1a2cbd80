package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ancillary.KBankCardFormUI
import app.cities.ArrayEntity
import app.cities.EncryptedApiClient
import app.config2.ServiceHolder
import app.core2.ValidatableField
import app.payment.PaymentRepositoryBox
import app.payment.PaymentRepositoryCarrier
import app.payment.PaymentRepositoryContainer
import app.payment.PaymentRepositoryHolder
import app.payment.PaymentRepositoryWrapper
import app.request.ApiResponse
import app.travel.model.ChipDisplayMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/*
 * The names the payment view models of the checkout (card, SBP, PayLate and the payment step
 * that leads to them) use: their state holder, the events their screens send, the effects they
 * send back and the use cases they call on the payment repository (app.cities.EncryptedApiClient).
 */

/**
 * A view model whose screen state is read as a value ([state]) and replaced by [setState], with
 * one-off effects sent through [sendEvent]. E is the effect type, V the view event type.
 */
abstract class StateViewModel<S, E, V>(initialState: S) : ViewModel() {

    val stateFlow: MutableStateFlow<S> = MutableStateFlow(initialState)

    val state: S get() = stateFlow.value

    fun setState(update: S.() -> S) {
        stateFlow.value = stateFlow.value.update()
    }

    private val mutableEvents = MutableSharedFlow<Any?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<Any?> = mutableEvents

    fun sendEvent(event: Any?) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            mutableEvents.emit(event)
        }
    }

    @Composable
    fun observeState(): State<S> = stateFlow.collectAsState()

    @Composable
    fun ObserveEffect(collect: suspend (event: Any?) -> Unit) {
        LaunchedEffect(events) {
            events.collect(collect)
        }
    }
}

/** The IO dispatcher of the holder, under the name the view models read it. */
val ServiceHolder.io: CoroutineDispatcher get() = sessionStore

// ---- card payment ------------------------------------------------------------------------------

/** What the card payment sheet sends its view model (BaseState and VisibleBase derive from it). */
abstract class BoolHolder

typealias ExposedMenuBox = BoolHolder

/** The card form is opened for the payment that was created. */
object HomeState : BoolHolder()

/** The 15-minute payment window ran out. */
object AppState : BoolHolder()

/** What the card payment view model sends its screen. */
abstract class CardPaymentEvent

/** The payment ended: true paid, false not. */
data class SearchState(val success: Boolean) : CardPaymentEvent()

/** The bank asks for 3-D Secure: the screen opens [url] with [method] and the form [params]. */
data class HandlePaymentRedirect(
    val url: String,
    val method: String,
    val params: Map<String, String>,
) : CardPaymentEvent()

/** The payment window closed without a result. */
object PaymentClosed : CardPaymentEvent()

/** The step the card sheet shows: the result (paid or failed), the card form, or 3-D Secure. */
enum class SecurityMode {
    Success,
    Error,
    Card,
    ThreeDS,
}

/** Where a 3-D Secure form is posted: the bank's page, the method and the form fields. */
data class PaymentRedirect(
    val url: String,
    val method: String?,
    val params: Map<String, String>,
)

/** The outcome of submitting the card. */
sealed class PaymentStatusResult

sealed class PaymentStatusFinish : PaymentStatusResult() {
    data class Redirect(val redirectUrl: PaymentRedirect) : PaymentStatusFinish()
    data class Fail(val message: String?) : PaymentStatusFinish()
    object Success : PaymentStatusFinish()
    object Cancel : PaymentStatusFinish()
}

sealed class PaymentStatusContinue : PaymentStatusResult() {
    /** Accepted; the payment's status is polled until it settles. */
    object Wait : PaymentStatusContinue()
}

/** A field is valid once its last check passed. */
fun ValidatableField<*>.isValid(): Boolean = isValid

/**
 * Submits the card for the order [orderUuid]: its fields are RSA-encrypted by the repository and
 * sent to payment/makePayment. A 3-D Secure answer becomes a redirect to the bank's form, a
 * payment that went through at once a wait for its status.
 */
suspend operator fun PaymentRepositoryContainer.invoke(
    unit: Unit,
    cardForm: KBankCardFormUI,
    orderUuid: String,
    paymentType: ChipDisplayMode,
    paymentUuid: String,
    deviceId: String,
    ip: String,
    userAgent: String,
    extraAnalyticsParams: Map<String, Any>,
): PaymentStatusResult {
    val response = paymentRepository.submitEncrypted(
        sj.RequestParams(
            orderUuid,
            cardForm.number.value,
            cardForm.month.value + "/" + cardForm.year.value,
            cardForm.cvv.value,
            cardForm.cardHolder.value,
        )
    )
    val info = response.value
    if (!response.isSuccess() || info == null) {
        return PaymentStatusFinish.Fail(response.error?.toString())
    }
    val threeDS = info.threeDS
    if (threeDS != null && threeDS.need3ds && threeDS.redirectUrl != null) {
        return PaymentStatusFinish.Redirect(PaymentRedirect(threeDS.redirectUrl, "post", info.redirectParams))
    }
    return PaymentStatusContinue.Wait
}

/** The status of the payment [uuid] (or of the latest payment of the order [uuid]). */
suspend operator fun PaymentRepositoryCarrier.invoke(uuid: String): ApiResponse<app.cities.ProfileInfo> =
    paymentRepository.fetchProfile(uuid)

/**
 * Counts down a payment window. Each second [startCountdown]'s tick gets the seconds left; at the
 * end its completion runs. A new countdown cancels the running one ([target] is its job).
 */
class ObjectDispatcher(val timeBetweenEmits: Int, val flag: Boolean = false) {

    var target: Job? = null
        private set

    val countdownJob: Job? get() = target

    fun startCountdown(
        scope: CoroutineScope,
        totalMs: Long,
        onComplete: suspend () -> Unit,
        onTick: (Int) -> Unit,
    ) {
        target?.cancel()
        target = scope.launch {
            var left = totalMs
            while (left > 0) {
                onTick((left / 1000L).toInt())
                val step = minOf(1000L, left)
                delay(step)
                left -= step
            }
            onTick(0)
            onComplete()
        }
    }

    @JvmName("startDelay")
    fun startCountdown(
        scope: CoroutineScope,
        delayInMillis: Long,
        extraFinishHandling: suspend () -> Unit,
        finishCallback: suspend () -> Unit,
    ) {
        target?.cancel()
        target = scope.launch {
            delay(delayInMillis)
            extraFinishHandling()
            finishCallback()
        }
    }
}

// ---- PayLate ------------------------------------------------------------------------------------

/** What the PayLate sheet sends its view model (OpenBase and OrderPaymentRequested derive from it). */
abstract class ItemViews

/** What the PayLate view model sends its screen (ClosedBase and LinkOpened derive from it). */
abstract class SbpStatusV4Continuation

typealias PaylateEvent = SbpStatusV4Continuation

typealias SbpStatusV4ResponseHandler = SbpStatusV4Continuation

/** The sheet the PayLate step shows over the checkout. */
enum class SpbBanksRequest {
    PaylateApplication,
    Error,
}

/** The PayLate use case works on the payment repository. */
val PaymentRepositoryWrapper.repository: EncryptedApiClient get() = paymentRepository

/** The order's PayLate application: its state and the lender's page. */
suspend fun EncryptedApiClient.getPaylateData(orderUuid: String): ApiResponse<ArrayEntity> = fetchBookings(orderUuid)

// ---- SBP ------------------------------------------------------------------------------------------

/** What the SBP sheet sends its view model. */
abstract class ViewEvent

/** The order to pay and the sheet's visibility. */
abstract class PaymentEvent : ViewEvent()

typealias Event = PaymentEvent

object BottomSheetClosed : PaymentEvent()

object BottomSheetOpened : PaymentEvent()

/** The choices on the sheet: a bank, the QR code, the bank filter, cancel and back. */
abstract class FormEvent : ViewEvent()

typealias BankSelectionEvent = FormEvent

object BankCleared : FormEvent()

object CancelRequested : FormEvent()

object BackPressed : FormEvent()

object StopRequested : FormEvent()

object StatusCheckTick : FormEvent()

object FormField : FormEvent()

object FormState : FormEvent()

object RetryQueued : FormEvent()

/** The step the SBP sheet shows. */
enum class SbpPaymentStep {
    Banks,
    QR,
    Status,
    Error,
}

typealias UserHashProvider = SbpPaymentStep

/** The bank list is to be shown; [fromSbp] when it is opened from the SBP step. */
data class BanksRequested(val fromSbp: Boolean)

/** The SBP payment is closed. */
object ClosePayment

/** The bank's app is to be opened with the payment [link]. */
data class OpenBankEvent(val link: String, val bankId: String)

/** The SBP payment [paymentUuid] went through. */
data class PaymentSucceededEvent(val paymentUuid: String)

/** The payment window of an SBP order: 15 minutes. */
val OrderPaymentEvent.timerSeconds: Int get() = 15 * 60

/** The SBP view model reads its current state through these. */
val StateFlow<SbpPaymentState>.step: SbpPaymentStep get() = value.step

fun StateFlow<SbpPaymentState>.copy(
    bottomSheetVisible: Boolean = value.bottomSheetVisible,
    price: Int = value.price,
    percentage: Double = value.percentage,
    step: SbpPaymentStep = value.step,
    banks: kotlinx.collections.immutable.ImmutableList<*> = value.banks,
    banksFilter: String = value.banksFilter,
    timerSeconds: Int = value.timerSeconds,
    qrBase64: String = value.qrBase64,
    bankIdToShowLoading: String? = value.bankIdToShowLoading,
    showLoadingOnPaymentByQrItem: Boolean = value.showLoadingOnPaymentByQrItem,
): SbpPaymentState = value.copy(
    bottomSheetVisible = bottomSheetVisible,
    price = price,
    percentage = percentage,
    step = step,
    banks = banks,
    banksFilter = banksFilter,
    timerSeconds = timerSeconds,
    qrBase64 = qrBase64,
    bankIdToShowLoading = bankIdToShowLoading,
    showLoadingOnPaymentByQrItem = showLoadingOnPaymentByQrItem,
)

/** Creates the SBP payment session of the order: the bank link and the QR picture. */
suspend operator fun PaymentRepositoryHolder.invoke(orderUuid: String, invoiceUuid: String): ApiResponse<app.cities.SessionInfo> =
    paymentRepository.fetchSession(orderUuid)

/** The state of the SBP payment [paymentUuid]. */
suspend operator fun PaymentRepositoryBox.invoke(paymentUuid: String): ApiResponse<app.cities.ChoiceItem> =
    paymentRepository.fetchOffers(paymentUuid)
