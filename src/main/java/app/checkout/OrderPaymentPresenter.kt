/*
 * Drives an order's payment screen and a fling gesture from one object whose untyped public fields
 * are cast at each use. Order requests go out through RequestHelper with sender as the reply
 * target and activity as the host. Replies come back into onOrderResult, which merges a fresh
 * Order into the stored one and then opens a payment URL, opens a payment link or sends a payment
 * request. Card fields are checked by isFormValid through the Luhn and expiry checks. The fling
 * path drains queued states, feeds their deltas to the velocity trackers, runs a settle and
 * reports a velocity to sender. busy is shared: onOrderResult uses it to tell the first reply from
 * later ones, and runSettle sets and clears it.
 */
package app.checkout

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Velocity
import androidx.core.content.FileProvider
import app.advert.ApiUrls
import app.assets.AssetLoadListener
import app.base.ResponseObject
import app.base.SearchCallback
import app.bridge.BaseFragment
import app.dialogs2.SolreZoFragment
import app.dispatch3.OrderDetailsReplies as MultiDispatcher
import app.parsing.RequestHelper
import app.tasks.AddUpsellCall
import app.tracking.VelocityTrackers
import app.ui.dispatch.Converter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ErrorObject
import ru.zalrorio.app.dataclasses.LKOrder
import ru.zalrorio.app.dataclasses.Order
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager

class OrderPaymentPresenter {

    /**
     * Reply target, cast per call: SearchCallback in refresh, MultiDispatcher for the order
     * requests, VelocityCallback at the end of flingSuspend; a field of another type makes that
     * call throw ClassCastException.
     */
    @JvmField
    var sender: Any? = null
    /**
     * Cast to Tour to hold extras and the payment link, but to Channel<BottomSheetState> in
     * flingSuspend, so each path expects a different object here.
     */
    @JvmField
    var tour: Any? = null
    /**
     * Source of orderId, uuid and paidAmount for the requests; it must be an LKOrder before any of
     * them runs.
     */
    @JvmField
    var lkOrder: Any? = null
    /**
     * Stored Order that onOrderResult merges replies into and then replaces; openPayment and
     * openInvoice read it.
     */
    @JvmField
    var order: Any? = null
    /**
     * Host, cast to BaseFragment for requests and intents, and to AssetLoadListener in
     * openAssetStream.
     */
    @JvmField
    var activity: Any? = null
    /**
     * False until the first onOrderResult call; a null reply or any reply while it is false sets
     * it, and runSettle sets it for the settle and clears it afterwards.
     */
    @JvmField
    var busy = false
    /**
     * Must be VelocityTrackers; applyVelocity writes samples into it and flingSuspend reads the
     * velocity back.
     */
    @JvmField
    var offsetPair: Any? = null
    /**
     * Cast to SolreZoFragment for UI calls, to TextMeasurer in computeFling and to Executor in
     * runAsync.
     */
    @JvmField
    var view: Any? = null
    /** The first-payment options of the order (FIRST_PAYMENT), as MultiDispatcher stores them. */
    @JvmField
    var firstPayments: Any? = null

    /**
     * Loads the order (ORDER_DETAILS) again; the sender binds the reply to the view, which then asks for the
     * rest (SolreZoFragment.loadOrderExtras).
     */
    fun refresh() {
        val j = (lkOrder as LKOrder).orderId
        RequestHelper.startGetRequest(
            this.sender as SearchCallback?,
            this.activity as BaseFragment?,
            ApiUrls.ORDER_DETAILS + "?orderUuid=" + URLEncoder.encode(j),
            true
        )
    }

    /**
     * InputDialog hands back what was typed; the note's comment goes to the view, which asks to confirm the note
     * (its date and comment) before sendDateNote sends it.
     */
    fun onFieldChanged(fieldId: Int, text: String) {
        // Field ids other than FIELD_NOTE_COMMENT are ignored; the comment is set before
        // confirmNote is called.
        val solreZoFragment = this.view as SolreZoFragment
        if (fieldId == SolreZoFragment.FIELD_NOTE_COMMENT) {
            solreZoFragment.comment = text
            solreZoFragment.confirmNote()
        }
    }

    /**
     * Samples the given state and every state still queued on the channel in tour, converts the
     * merged delta with the measurer, and stops early when it is near zero. Otherwise it runs
     * runSettle with a PaylateLinkResponseHandler that shares current, animationState and
     * latestState by reference. It then reports a velocity to sender; when the trackers give zero,
     * that velocity is derived from the remaining delta.
     */
    suspend fun flingSuspend(
        measurer: TextMeasurer,
        state: BottomSheetState,
        fastForwardMs: Float,
        decayRate: Float
    ) {
        // Ref holders let the handler built below replace the state and the offset; reads after
        // runSettle see whatever it wrote.
        val latestState = Ref.ObjectRef<BottomSheetState>()
        latestState.element = state
        // The starting state is sampled before the queue is drained, so its point precedes the
        // queued ones.
        applyVelocity(state)
        // Takes only states already queued; the result is null when the channel is empty.
        val pending = reduceLatest(tour as Channel<BottomSheetState>)
        if (pending != null) {
            applyVelocity(pending)
            // The offset below is then computed from the start state combined with all queued
            // ones.
            latestState.element = latestState.element.combine(pending)
        }

        val current = Ref.FloatRef()
        current.element = measurer.reverseIfNeeded(measurer.offsetToFloat(latestState.element.delta))
        // Nothing to settle: no animation runs and no velocity is reported.
        if (isNearZero(current.element)) return

        val animationState = Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>()
        // The animation starts at 0; flingIfRunning resets it to 0 again whenever a newer state
        // arrives.
        animationState.element = AnimationState(0.0f)
        val scrollBlock = PaylateLinkResponseHandler(
            current,
            animationState,
            latestState,
            fastForwardMs,
            this,
            decayRate,
            measurer
        )
        // Suspends until the settle scope completes, with busy true in the meantime.
        runSettle(measurer, scrollBlock)

        val trackers = offsetPair as VelocityTrackers
        // Float.MAX_VALUE as the maximum leaves the tracked velocity uncapped.
        var velocity = Velocity(
            trackers.horizontal.calculateVelocity(Float.MAX_VALUE),
            trackers.vertical.calculateVelocity(Float.MAX_VALUE)
        )
        // Without tracked velocity, derive one from the remaining delta along the scroll axis
        if (velocity == Velocity.Zero) {
            // The speed is the remaining offset divided by 100, capped by decayRate, then scaled
            // by 1000. For example, current 250 and decayRate 4 give min(2.5, 4) = 2.5, so 2500
            // when applyDirection leaves the sign +1.
            val min = Math.min(Math.abs(current.element) / 100, decayRate)
            val g2 = measurer.applyDirection(Math.signum(current.element)) * min * 1000
            // A zero product, from a zero current or a decayRate of 0, keeps Velocity.Zero.
            if (g2 == 0.0f) {
                velocity = Velocity.Zero
            } else {
                // The whole velocity goes on the measurer's orientation axis; the other component
                // is 0.
                velocity = if (measurer.orientation == Orientation.Horizontal) {
                    Velocity(g2, 0.0f)
                } else {
                    Velocity(0.0f, g2)
                }
            }
        }
        (sender as VelocityCallback).invoke(velocity)
    }

    /**
     * Waits up to durationMs for a newer state from the Interpolator2 block. A negative duration,
     * a zero duration (withTimeoutOrNull returns null at once) or a timeout yields false. On a
     * result, it replaces the state while keeping the old immediate flag, recomputes the offset,
     * restarts the animation state from 0 and records the velocity sample. It returns true only
     * when the new offset is not near zero.
     */
    suspend fun flingIfRunning(
        newState: Ref.ObjectRef<BottomSheetState>,
        newOffset: Ref.FloatRef,
        measurer: TextMeasurer,
        flingSettleSpecHolder: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
        durationMs: Long
    ): Boolean {
        if (durationMs >= 0) {
            val b = withTimeoutOrNull(durationMs, Interpolator2(this))
            if (b != null) {
                val immediate = newState.element.immediate
                val delta = b.delta
                newState.element = BottomSheetState(delta, b.timeMillis, immediate)

                newOffset.element = measurer.reverseIfNeeded(measurer.offsetToFloat(delta))
                flingSettleSpecHolder.element = AnimationState(0.0f)

                applyVelocity(b)
                return !isNearZero(newOffset.element)
            }
        }
        return false
    }

    /**
     * Returns the smallest element when all are positive, 0 as soon as any element is zero or
     * negative, and 0 for an empty array; for example [3, 5, 2] gives 2 and [3, 0, 2] gives 0.
     */
    fun minPositive(iArr: IntArray): Int {
        var i = Integer.MAX_VALUE
        for (i3 in iArr) {
            if (i3 <= 0) return 0
            if (i > i3) i = i3
        }
        return if (i == Integer.MAX_VALUE) 0 else i
    }

    /**
     * Among the indices where iArr holds its minPositive value, returns the smallest iArr2 entry,
     * or 0 when none match. The loop runs over iArr2's length, so iArr must be at least as long.
     * Example: iArr [3, 2, 2] and iArr2 [9, 7, 4] give a minPositive of 2 at indices 1 and 2, so
     * the result is min(7, 4) = 4.
     */
    fun minPairedValue(iArr: IntArray, iArr2: IntArray): Int {
        val minPositive = minPositive(iArr)
        val length = iArr2.size
        var min = Integer.MAX_VALUE
        for (i in 0 until length) {
            if (iArr[i] == minPositive) min = Math.min(min, iArr2[i])
        }
        return if (min == Integer.MAX_VALUE) 0 else min
    }

    /**
     * A null reply only sets busy. The first non-null reply (busy false) sets busy and, for an
     * Order whose tour has a positive surcharge, labels the pay button with that sum. Later
     * replies drive payment. An Order is merged and then leads to a URL, a link, openPayment or an
     * error. An ErrorObject shows an error or a processing alert. Replies of other types are
     * ignored.
     */
    fun onOrderResult(obj: ResponseObject?) {

        if (obj == null) {
            this.busy = true
            return
        }

        val isBusy = this.busy
        // Must be non-null for every branch below that reaches the UI.
        val solreZoFragment = this.view as SolreZoFragment?
        if (isBusy) {
            if (obj is Order) {
                val order = obj
                // An Order with an id replaces the stored one after merging; one without an id
                // only updates the payment flags and tour status of the stored order.
                val hasNoId = Converter.isEmpty(order.id)
                val context: Context? = this.activity as BaseFragment?
                if (!hasNoId) {
                    // The price comes from the stored order's calculatePrice, not from the reply.
                    order.price = (this.order as Order).calculatePrice()
                    order.paidAmount = (this.order as Order).paidAmount
                    // Each part missing from the reply falls back to the stored order's part, so
                    // the replacement keeps what the reply left out.
                    if (order.getTouristList().size == 0) {
                        order.tourists = (this.order as Order).getTouristList()
                    }
                    if (!order.hasHotel) {
                        order.hasHotel = (this.order as Order).hasHotel
                        order.hotel = (this.order as Order).hotel
                    }
                    if (!order.hasFlight) {
                        order.hasFlight = (this.order as Order).hasFlight
                        order.flight = (this.order as Order).flight
                    }
                    // Non-empty extras from the reply's tour replace those on tour.
                    if (order.tour != null && order.tour.getExtraList() != null && order.tour.getExtraList().size > 0) {
                        (this.tour as Tour).extras = order.tour.getExtraList()
                    }
                    if (!order.hasInsurance) {
                        order.hasInsurance = (this.order as Order).hasInsurance
                        order.insurance = (this.order as Order).insurance
                    }
                    if (!order.hasTransfer) {
                        order.hasTransfer = (this.order as Order).hasTransfer
                        order.transfer = (this.order as Order).transfer
                    }
                    // Phone and email are replaced as a pair when either is null or empty; the
                    // names below follow the same rule.
                    if (order.phone == null || order.phone.length == 0 || order.email == null || order.email.length == 0) {
                        order.phone = (this.order as Order).phone
                        order.email = (this.order as Order).email
                    }
                    if (order.firstName == null || order.firstName.length == 0 || order.lastName == null || order.lastName.length == 0) {
                        order.firstName = (this.order as Order).firstName
                        order.lastName = (this.order as Order).lastName
                    }
                    // From here on, this.order is the merged reply, so every later read of
                    // this.order sees the new object.
                    this.order = order

                    if (order.canPay) {
                        // URL payment needs paymentType 1, a non-empty paymentUrl and isUrlPayment
                        // on the merged order.
                        if (order.paymentType == 1 && order.paymentUrl != null && order.paymentUrl.length > 0 && (this.order as Order).isUrlPayment) {

                            val str = Build.MANUFACTURER
                            // On devices from the two manufacturers matched here, the URL opens
                            // through UIManager.openBrowser instead of a Custom Tab.
                            if (str.lowercase(Locale.getDefault()).contains("huawei") || str.lowercase(Locale.getDefault())
                                    .contains("honor")
                            ) {
                                UIManager.openBrowser(context, (this.order as Order).paymentUrl)
                                return
                            }
                            val builder = CustomTabsIntent.Builder()
                            // The toolbar takes colorMain; context must be non-null here.
                            builder.setToolbarColor(context!!.resources.getColor(R.color.colorMain))
                            builder.build().launchUrl(context, Uri.parse((this.order as Order).paymentUrl))
                            return
                        }

                        // A non-empty payment link on the order's tour overrides the one on tour;
                        // an empty one leaves tour's link unchanged.
                        if ((this.order as Order).tour != null && !Converter.isEmpty((this.order as Order).tour.paymentLink)) {
                            (this.tour as Tour).paymentLink = (this.order as Order).tour.paymentLink
                        }
                        // With no link at all, openPayment asks the server for a payment of the
                        // remaining amount.
                        if ((this.tour as Tour).paymentLink == null || (this.tour as Tour).paymentLink.length == 0) {
                            openPayment()
                        } else {
                            solreZoFragment!!.openPaymentLink((this.tour as Tour).paymentLink)
                        }
                    } else {
                        solreZoFragment!!.showPaymentError()
                    }
                } else {
                    (this.order as Order).canPay = order.canPay
                    (this.order as Order).isUrlPayment = order.isUrlPayment
                    // In this branch the stored order stays in place; only canPay, isUrlPayment
                    // and, when both orders carry a tour, the tour status are copied into it.
                    if ((this.order as Order).tour != null && order.tour != null) {
                        (this.order as Order).tour.status = order.tour.status
                    }
                    if (order.canPay) {
                        // Unlike the full-order path, this check reads the stored order, also
                        // requires isPaid to be false, and opens a Custom Tab on every device.
                        if ((this.order as Order).paymentType == 1 && (this.order as Order).paymentUrl != null && (this.order as Order).paymentUrl.length > 0 && !(this.order as Order).isPaid && (this.order as Order).isUrlPayment) {
                            val builder2 = CustomTabsIntent.Builder()
                            builder2.setToolbarColor(context!!.resources.getColor(R.color.colorMain))
                            builder2.build().launchUrl(context, Uri.parse((this.order as Order).paymentUrl))
                            return
                        }

                        if ((this.order as Order).tour != null && !Converter.isEmpty((this.order as Order).tour.paymentLink)) {
                            (this.tour as Tour).paymentLink = (this.order as Order).tour.paymentLink
                        }
                        if ((this.tour as Tour).paymentLink == null || (this.tour as Tour).paymentLink.length == 0) {
                            openPayment()
                            return
                        } else {
                            solreZoFragment!!.openPaymentLink((this.tour as Tour).paymentLink)
                            return
                        }
                    }

                    // Reached only when canPay is false.
                    solreZoFragment!!.showPaymentError()
                    return
                }
            }

            if (obj is ErrorObject) {
                // isProcessing separates a processing order, which gets an alert that payment is
                // not possible, from other errors, which get the payment error.
                if (!obj.isProcessing) {
                    solreZoFragment!!.showPaymentError()
                    return
                } else {
                    UIManager.showAlert(
                        solreZoFragment!!.activity,
                        "Ваш заказ находится в обработке, оплата невозможна"
                    )
                    return
                }
            }
            // Replies of any other type are dropped, and busy stays true.
            return
        }
        // Any non-null reply while busy is false counts as the first one; only an Order with a
        // positive tour surcharge changes the UI.
        this.busy = true

        if (obj !is Order || obj.tour == null || obj.tour.surcharge <= 0) {
            return
        }
        val topUpSum: Int = obj.tour.surcharge
        // The label depends on the paid amount of lkOrder, reached through the view's presenter;
        // %,d groups thousands by the default locale, so 15000 shows as 15,000 in an English
        // locale.
        val f2 = (solreZoFragment!!.presenter.lkOrder as LKOrder).paidAmount
        if (f2 > 0) {
            solreZoFragment.payButton.text =
                String.format("Внести доплату %,d руб.", topUpSum)
        } else {
            solreZoFragment.payButton.text =
                String.format("Оплатить %,d руб.", topUpSum)
        }
    }

    /**
     * Requests payment of what is left, calculatePrice minus paidAmount of the stored order, keyed
     * by lkOrder's orderId. For example, 50000 - 20000 sends amount=30000, and the reply goes to
     * sender as MultiDispatcher.
     */
    fun openPayment() {
        val j = (lkOrder as LKOrder).orderId
        val a = (this.order as Order).calculatePrice() - (this.order as Order).paidAmount

        val multiDispatcher = this.sender as MultiDispatcher?
        val str = ApiUrls.ORDER_PAYMENT
        RequestHelper.sendRequest(
            this.activity as BaseFragment?,
            multiDispatcher,
            str,
            "orderId=$j&amount=$a",
            true
        )
    }

    /**
     * Turns the delta into an offset after applyDirection, scrolls through scope.measurer's
     * performScroll with source 1, and turns the returned offset back into a float with
     * reverseIfNeeded; view must be a TextMeasurer.
     */
    fun computeFling(scope: ScrollHandle, delta: Float): Float {
        val measurer = this.view as TextMeasurer
        val offset = measurer.floatToOffset(measurer.applyDirection(delta))
        val logic = scope.measurer
        return measurer.reverseIfNeeded(measurer.offsetToFloat(logic.performScroll(logic.scrollScope, offset, 1)))
    }

    /**
     * Keyed by the stored order's id, whereas the other requests use lkOrder; the final flag is
     * false here.
     */
    fun openInvoice() {
        val str = (this.order as Order).id

        val multiDispatcher = this.sender as MultiDispatcher?
        val str2 = ApiUrls.ORDER_INVOICE
        RequestHelper.sendRequest(
            this.activity as BaseFragment?,
            multiDispatcher,
            str2,
            "orderId=$str",
            false
        )
    }

    /**
     * Refund request keyed by lkOrder's orderId, with the reply going to sender.
     */
    fun openRefund() {
        val j = (lkOrder as LKOrder).orderId

        val multiDispatcher = this.sender as MultiDispatcher?
        val str = ApiUrls.ORDER_REFUND
        RequestHelper.sendRequest(this.activity as BaseFragment?, multiDispatcher, str, "orderId=$j", true)
    }

    /**
     * GET request whose uuid is appended as it stands after the ORDER_DOCUMENT path.
     */
    fun openUuidDocument() {
        val j = (lkOrder as LKOrder).uuid

        RequestHelper.startGetRequest(
            this.sender as MultiDispatcher?,
            this.activity as BaseFragment?,
            ApiUrls.ORDER_DOCUMENT + "uuid=" + j,
            true
        )
    }

    /**
     * Accepts strings of exactly 5 characters with the month first and a two-digit year last; the
     * character at index 2 is not checked. The year is 2000 plus the last two digits and must lie
     * between the current year and 2040. Within the current year the month must be at least the
     * current one; Calendar months are 0-based, hence the +1. With the current month 3, month 02
     * of this year fails and 03 passes. Non-digit characters make parseInt throw
     * NumberFormatException.
     */
    fun isValidExpiry(str: String): Boolean {
        if (str.length != 5) return false
        val parseInt = java.lang.Integer.parseInt("20" + str.substring(3))
        val parseInt2 = java.lang.Integer.parseInt(str.substring(0, 2))
        if (parseInt2 > 12) return false
        val instance = Calendar.getInstance()
        val i = instance[1]
        val i2 = instance[2] + 1
        return if (parseInt < i || parseInt > 2040) false else parseInt > i || parseInt2 >= i2
    }

    // Luhn checksum over the digits of the card number
    fun isValidLuhn(str: String): Boolean {
        var luhnNumber = ""
        for (i in 0 until str.length) {
            if (Character.isDigit(str[i])) {
                luhnNumber += str[i]
            }
        }
        if (luhnNumber.length <= 15) return false
        val length = luhnNumber.length
        var i = 0
        for (i2 in 0 until length) {
            if (i2 % 2 == 0) {
                val numericValue = Character.getNumericValue(luhnNumber[i2]) * 2
                if (numericValue > 9) i += numericValue - 9
                else i += numericValue
            } else {
                i += Character.getNumericValue(luhnNumber[i2])
            }
        }
        return i % 10 == 0
    }

    // Drains the pending states from the channel and merges them into one
    fun reduceLatest(channel: Channel<BottomSheetState>): BottomSheetState? {
        // tryReceive never suspends; getOrNull turns an empty or closed channel into null, which
        // ends the sequence.
        val poll = { channel.tryReceive().getOrNull() }
        var bottomSheetState: BottomSheetState? = null
        val it = sequence {
            while (true) {
                yield(poll() ?: break)
            }
        }.iterator()
        while (it.hasNext()) {
            val next = it.next()
            // Left fold: the states a, b and c become a.combine(b).combine(c); the result is null
            // when nothing was queued.
            bottomSheetState = if (bottomSheetState == null) {
                next
            } else {
                bottomSheetState.combine(next)
            }
        }
        return bottomSheetState
    }

    /**
     * s is the card number, s1 the expiry and s2 a code of exactly 3 characters that digitsOnly
     * must also keep at 3; s3 must be non-empty. Passing has a side effect: the view's onCardValid
     * runs before true is returned.
     */
    fun isFormValid(s: String, s1: String, s2: String, s3: String): Boolean {
        if (!isValidLuhn(s) || s2.length != 3 || UIManager.digitsOnly(s2).length != 3 || !isValidExpiry(s1) || s3.length == 0) {
            return false
        }
        (this.view as SolreZoFragment).onCardValid()
        return true
    }

    /**
     * Shares the file through FileProvider under the app's provider authority, grants read
     * permission on the URI and lets the user pick a viewer. When no app handles the intent, a
     * toast asks the user to install one; no other exception is caught.
     */
    fun openPdf(file: File) {
        val activity = this.activity as BaseFragment?
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            file.setReadable(true)
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    activity!!.applicationContext,
                    "ru.zalrorio.app.provider", file
                ), "application/pdf"
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, "Открыть"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                "Установите приложение для просмотра pdf файлов",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * openFd throws FileNotFoundException for assets stored compressed in the package; a message
     * that says so notifies the activity as AssetLoadListener. Any FileNotFoundException returns
     * null, while other IOExceptions propagate.
     */
    @Throws(IOException::class)
    fun openAssetStream(assetManager: AssetManager?, str: String): FileInputStream? {
        try {
            return (assetManager!!.openFd(str)).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (activity as AssetLoadListener?)!!.onCompressedAsset()
            }
            return null
        }
    }

    /**
     * Posts the note through startSignedPost, keyed by lkOrder's orderId, with the date as
     * yyyy-MM-dd from a formatter built with the default locale and the note text URL-encoded.
     */
    fun sendDateNote(date: Date, str: String) {
        val j = (lkOrder as LKOrder).orderId
        val multiDispatcher = this.sender as MultiDispatcher?
        val sdfWithInvariantLocale: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val str2 = ApiUrls.ORDER_NOTE
        RequestHelper.startSignedPost(
            this.activity as BaseFragment?,
            multiDispatcher,
            str2,
            "orderId=$j&date=" + sdfWithInvariantLocale.format(date) + "&note=" + URLEncoder.encode(
                str
            ),
            true
        )
    }

    /**
     * view must be an Executor; AddUpsellCall gets p1, the constant 3, this presenter and p2, and
     * runs on that executor.
     */
    fun runAsync(p1: Int, p2: Serializable?) {
        val executor = view as Executor
        executor.execute(AddUpsellCall(p1, 3, this, p2))
    }

    /**
     * delta packs two floats in one Long, with x in the upper 32 bits and y in the lower 32; both
     * samples use the state's timeMillis. For example, an upper half of 0x3F800000 and a lower
     * half of 0x40000000 give x = 1.0 and y = 2.0.
     */
    fun applyVelocity(bottomSheetState: BottomSheetState) {
        val timeMillis = bottomSheetState.timeMillis
        val trackers = this.offsetPair as VelocityTrackers

        val delta = bottomSheetState.delta
        val x = java.lang.Float.intBitsToFloat((delta shr 32).toInt())
        trackers.horizontal.addDataPoint(timeMillis, x)

        val y = java.lang.Float.intBitsToFloat((delta and 0xffffffffL).toInt())
        trackers.vertical.addDataPoint(timeMillis, y)
    }

    /**
     * Sets busy while coroutineScope runs SbpStatusV4Continuation; coroutineScope returns only
     * after that block and its child coroutines complete. busy is cleared only on a normal return,
     * so an exception or a cancellation leaves it true.
     */
    suspend fun runSettle(measurer: TextMeasurer, continuation: PaylateLinkResponseHandler) {

        this.busy = true

        val sbpStatusV4Continuation = SbpStatusV4Continuation(
            measurer,
            continuation
        )
        coroutineScope(sbpStatusV4Continuation)

        this.busy = false
    }
}
