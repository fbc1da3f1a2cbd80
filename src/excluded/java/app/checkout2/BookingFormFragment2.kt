/*
 * Runs a tour checkout screen. It reads traveller, contact and card input, validates it through a
 * presenter, and steps the user through upsell dialogs for concierge, medical insurance and
 * cancellation insurance before handing off to the presenter. It also reports funnel and payment
 * events to AppsFlyer and AppMetrica. Shared state lives in the presenter's tour, hotel and order,
 * plus fragment fields for views, upsell prices and once-only flags. submitPayment starts the
 * chain, the dialog callbacks onFragmentAttached, onFragmentResumed and onFragmentDetached move it
 * on through continueToUpsells, and onActivityResult handles route changes by posting route
 * requests and clearing baggage and transfers.
 */
package app.checkout2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.fragment.app.t_2
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.internal.measurement.Z1_2
import io.appmetrica.analytics.AppMetrica
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern
import net.cachapa.expandablelayout.ExpandableLayout
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Transfer
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.EditTextWithError
import app.advert.ApiUrls
import app.base.FragmentCallback
import app.base.SearchCallback
import app.booking.OrderPaymentPresenter
import app.booking.TouristFormPresenter2
import app.common.input.LayoutUtils
import app.dialogs.ConciergeDialog
import app.dialogs.InsuranceOptionsDialog
import app.dialogs.ServiceRulesDialog
import app.dialogs.TransferDetailsDialog
import app.loading.MediaHelper
import app.parsing.RequestHelper
import app.parsing.TourJsonParser
import app.prefs.AbstractUntypedDecoder
import app.util7.WireFormatUtil
import app.version.AppVersionCheckTask
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ProgressBar
import app.dialogs2.DateInputWatcher
import app.utils.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.zalrorio.app.utils.CustomTypefaceSpan

/**
 * Receives dialog lifecycle notifications as a FragmentCallback and server responses as a
 * SearchCallback. Every lateinit view and the presenter must be assigned before any method that
 * reads them runs; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
open class BookingFormFragment2 : Fragment(), FragmentCallback, SearchCallback {

    lateinit var containerLayout: LinearLayout
    lateinit var presenter: TouristFormPresenter2
    lateinit var contentContainer: LinearLayout
    lateinit var loadingView: View
    lateinit var errorBlock: LinearLayout
    lateinit var expandableDetails: ExpandableLayout
    lateinit var detailsView: View
    lateinit var amountText: TextView
    lateinit var conciergeSummaryBlock: RelativeLayout
    lateinit var conciergeView: View
    lateinit var installmentToggle: ToggleButton
    lateinit var promoCodeField: EditText
    lateinit var phoneField: EditTextWithError
    lateinit var emailField: EditTextWithError

    lateinit var cardBlock: LinearLayout
    lateinit var cardNumberField: EditTextWithError
    lateinit var cardHintLayout: View
    lateinit var cardCvvField: EditTextWithError
    lateinit var birthDateField: EditTextWithError
    lateinit var cardLogoImage: ImageView
    lateinit var offlinePanel: View
    lateinit var containerLayout2: RelativeLayout
    lateinit var bankTransferPanel: View
    lateinit var cardView: CardView
    lateinit var birthInput: EditTextWithError
    lateinit var emailHiddenView: View
    lateinit var conciergeHiddenView: View
    lateinit var partPaymentBackground: View
    lateinit var cardFormLayout: LinearLayout
    lateinit var footerDivider2: View
    lateinit var birthCertificateBlock: View
    lateinit var phoneHint: TextView
    lateinit var scrollView: ScrollView
    lateinit var hotelNameView: TextView
    lateinit var bookingText: TextView
    lateinit var dateView2: TextView
    lateinit var childrenRowView: View
    lateinit var bankView: View
    lateinit var insuranceBlock: View
    lateinit var contentDivider: View
    lateinit var medicalInsuranceBlock: RelativeLayout
    lateinit var cardFieldsLayout: LinearLayout
    /**
     * Parallel to checkBoxes by index: in disableForm, checkbox i decides whether view i stays
     * visible, so this list must be at least as long as checkBoxes.
     */
    lateinit var insuranceOptionViews: ArrayList<Any>
    lateinit var checkBoxes: ArrayList<Any>
    lateinit var cardTitle: TextView
    lateinit var cardExtraTitle: TextView
    lateinit var subtitleView: TextView
    lateinit var promoIcon: ImageView
    lateinit var bookingRow: RelativeLayout
    lateinit var birthRow: RelativeLayout
    lateinit var birthDivider: View
    lateinit var cardExtraDivider: View
    lateinit var cardExtraBlock: LinearLayout
    lateinit var promoBlockView: View
    lateinit var couponErrorView: TextView
    lateinit var couponHintView: TextView
    lateinit var discountBlock: LinearLayout
    /**
     * Chooses the AppMetrica product_type, "HotTours" when true and "TourProduct" otherwise.
     */
    var hotToursMode = false
    lateinit var agreeCheckBox2: CheckBox
    lateinit var agreeCheckBox3: CheckBox
    lateinit var bonusRow: RelativeLayout
    lateinit var amountView: TextView
    lateinit var addConciergeText: TextView
    /**
     * submitPayment removes delayedTask from this handler before the upsell flow starts, so a
     * queued task cannot run in the middle of checkout.
     */
    var uiHandler: Handler? = null
    var delayedTask: FragmentTaskRunnable? = null
    /**
     * Uses -1 until a price is known. continueToUpsells offers the matching dialog only when the
     * value is above zero, and reportOnlinePaymentEvent adds it to insurance_amount only when the
     * tour flag (locked or closed) is set.
     */
    var baseInsurancePrice = -1
    var cancelHelpPrice = -1
    var returnTransfer: Transfer? = null
    var outboundTransfer: Transfer? = null
    var extraBaggageContainer: LinearLayout? = null
    var hasPendingRequests = false
    /**
     * Set true after the first submitPaymentButton event, so that event is logged at most once per
     * fragment instance.
     */
    var isPriceExpanded = false
    /**
     * True only after submitPayment has passed validation and the connectivity check. The dialog
     * callbacks move the upsell chain forward only while it is set. Each submitPayment call clears
     * it first.
     */
    var dialogShowing = false
    /**
     * Only when this is true does resetPaymentMethodSelection report the card payment type; that
     * method then clears it.
     */
    var insuranceChecked = false
    /**
     * Once set, reportCheckoutAppearToAppMetrica does nothing, even if the first call had no tour
     * to report.
     */
    var checkoutAppearReported = false

    /**
     * Sends the AppsFlyer checkoutPageAppearTourProduct event. It returns without logging when the
     * presenter has no tour. Hotel search params come first, then price, operator name and quote
     * id are added only when present.
     */
    fun reportCheckoutAppear() {
        val presenter = this.presenter
        val tour = presenter.tour
        if (tour == null) return
        val parametersMap = HashMap<String, Any?>()
        WireFormatUtil.putHotelSearchParams(parametersMap, tour, presenter.hotel, 0)
        parametersMap["af_price "] = presenter.tour.basePrice
        if (presenter.tour.touroperator != null) {
            parametersMap["touroperator_name "] = presenter.tour.touroperator.name
        }
        if (!AbstractUntypedDecoder.isNullOrEmpty(presenter.tour.operatorName)) {
            parametersMap["quote_uuid  "] = presenter.tour.operatorName
        }
        // Uses sourceId as a decimal string when it is positive (42 gives "42"). Otherwise it uses
        // the non-empty string from Z1_2.t when Z1_2.J holds for the activity. Otherwise it stores
        // null.
        parametersMap["user_id"] =
            if (presenter.tour.sourceId > 0) StringBuilder().let { sb ->
                sb.append(presenter.tour.sourceId)
                sb.append("")
                sb.toString()
            } else if (Z1_2.J(this.activity) && !AbstractUntypedDecoder.isNullOrEmpty(Z1_2.t(this.activity))) {
                val userId = Z1_2.t(this.activity)
                "$userId"
            } else {
                null
            }
        AppsFlyerLib.getInstance().logEvent(this.activity, "checkoutPageAppearTourProduct", parametersMap)
    }

    /**
     * Sends the AppsFlyer onlinePaymentTourProduct event. It sends nothing without a tour, and
     * nothing when an order already has a positive totalPrice.
     */
    fun reportOnlinePaymentEvent() {
        val parametersMap = HashMap<String, Any?>()
        val presenter = this.presenter
        val tour = presenter.tour ?: return
        val order = presenter.order
        val shouldReportTotal = order == null || order.totalPrice <= 0
        if (shouldReportTotal) {
            WireFormatUtil.putHotelSearchParams(parametersMap, tour, presenter.hotel, 0)
            parametersMap["af_price "] = presenter.tour.basePrice
            if (presenter.tour.touroperator != null) {
                parametersMap["touroperator_name "] = presenter.tour.touroperator.name
            }
            if (!AbstractUntypedDecoder.isNullOrEmpty(presenter.tour.operatorName)) {
                parametersMap["quote_uuid  "] = presenter.tour.operatorName
            }
            val sb = StringBuilder()
            parametersMap["user_id"] = if (presenter.tour.sourceId > 0) {
                sb.append(presenter.tour.sourceId)
                sb.append("")
                sb.toString()
            } else if (Z1_2.J(this.activity) && !AbstractUntypedDecoder.isNullOrEmpty(
                    Z1_2.t(
                        this.activity
                    )
                )
            ) {
                "${Z1_2.t(this.activity)}"
            } else {
                null
            }
            // 7% of basePrice, truncated (not rounded) to two decimals by the int cast: a
            // basePrice of 1234 gives 1234 × 0.07 = 86.38, ×100 = 8638, /100 = 86.38.
            parametersMap["af_revenue"] =
                (presenter.tour.basePrice * 0.07f * 100.0f).toInt() / 100.0f
            parametersMap["af_order_id"] = presenter.tour.remark
            parametersMap["fuel_charge"] = presenter.tour.fuelCharge
            val tour1 = presenter.tour
            val outboundTransferValue = tour1.outboundTransfer
            val returnTransferValue = tour1.returnTransfer
            var transferAmount = 0
            // Both legs are summed once either is positive. For example, an outbound of 1500 with
            // a null return gives 1500. If neither is positive, the amount stays 0.
            val hasTransfer = (outboundTransferValue != null && outboundTransferValue.amount > 0) || (returnTransferValue != null && returnTransferValue.amount > 0)
            if (hasTransfer) {
                if (outboundTransferValue != null) {
                    transferAmount += outboundTransferValue.amount
                }
                if (returnTransferValue != null) {
                    transferAmount += returnTransferValue.amount
                }
            }
            parametersMap["transfer_amount"] = transferAmount
            parametersMap["promo_amount"] = promoAmount
            // The concierge price is read from getSortOrder, the same value updateConciergeButton
            // shows. It is counted only when the tour is already shared.
            parametersMap["concierge_amount"] = if (presenter.tour.shared) presenter.tour.getSortOrder() else 0
            // Adds the medical price when locked is set and the cancellation price when closed is
            // set. onFragmentAttached and onFragmentDetached toggle those flags through
            // setTourOptionFlags.
            var insuranceAmount = 0
            if (presenter.tour.locked) {
                insuranceAmount += baseInsurancePrice
            }
            if (presenter.tour.closed) {
                insuranceAmount += cancelHelpPrice
            }
            parametersMap["insurance_amount"] = insuranceAmount
            // Records the percent paid now. Payment type 5 uses the first payment definition's
            // fraction × 100 (0.3 gives 30), or 100 when there is no definition. Type 4 gives 0,
            // and any other type gives 100.
            parametersMap.put("payment_share",
                when {
                    getSelectedPaymentType() == 5 -> {
                        val paymentDefinition = this.firstPaymentDefinition
                        if (paymentDefinition != null) (paymentDefinition.amount * 100.0).toInt() else 100
                    }
                    getSelectedPaymentType() == 4 -> 0
                    else -> 100
                }
            )
            // The event is logged only while the fragment is attached, using the application
            // context rather than the activity.
            if (this.activity != null) {
                AppsFlyerLib.getInstance().logEvent(
                    this.activity!!.applicationContext,
                    "onlinePaymentTourProduct",
                    parametersMap
                )
            }
        }
    }

    /**
     * Reports to AppMetrica, under eventName, which card checks pass and how much is being paid.
     * Every key gets a "checkout_" prefix unless the presenter is an OrderPaymentPresenter.
     */
    fun reportValidationErrors(eventName: String) {
        val parametersMap = HashMap<String, Any?>()
        val paymentDefinition = this.firstPaymentDefinition
        val presenter = this.presenter
        // Starts from tour.guestCount. When the order has a positive totalPrice, that total is
        // subtracted. Otherwise the value is scaled by the first payment definition's fraction, so
        // 100000 with 0.3 gives 30000.
        var paymentAmount = presenter.tour.guestCount
        val order = presenter.order
        if (order != null && order.totalPrice > 0) {
            paymentAmount -= order.totalPrice
        } else if (paymentDefinition != null) {
            paymentAmount = (paymentAmount * paymentDefinition.amount).toInt()
        }
        // Accepts 1 to 26 characters drawn from digits, Latin letters, '-', '/', space, '_' and
        // '.'. It is matched below against the text of birthDateField.
        val cardHolderPattern = Pattern.compile("^[0-9a-zA-Z-\\/ _.]{1,26}$")
        val isOrderPayment = this.presenter is OrderPaymentPresenter
        parametersMap[if (isOrderPayment) "validation_error_payment_amount" else "checkout_validation_error_payment_amount"] = paymentAmount
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_number_valid" else "checkout_card_number_valid"] =
            this.presenter.isLuhnValid(this.cardNumberField.text.toString())
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_expire_valid" else "checkout_card_expire_valid"] =
            isExpiryDateValid()
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_holder_valid" else "checkout_card_holder_valid"] =
            cardHolderPattern.matcher(this.birthDateField.text.toString()).matches()
        // Valid only when the field holds exactly three characters and all three are digits.
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_cvv_valid" else "checkout_card_cvv_valid"] =
            this.cardCvvField.textLength == 3 && UIManager.digitsOnly(this.cardCvvField.text.toString()).length == 3
        AppMetrica.reportEvent(eventName, parametersMap)
    }

    /**
     * Gates run in this order: presenter form validation, card validity, connectivity, cancelling
     * the pending delayed task, then the upsell flow. Any failing gate returns after showing a
     * message, and dialogShowing stays false.
     */
    fun submitPayment() {
        dialogShowing = false
        val presenter = this.presenter
        if (!presenter.validateForm()) {
            UIManager.showMessage(this.activity, presenter.errorMessage, "Checkout")
            return
        }
        val isFormValid = isCardFormValid()
        // Card errors block submission only when agreeCheckBox3 is unchecked and isPartialPayment
        // is false. In that case the card view is recoloured and the error is reported to
        // AppMetrica before the message appears.
        if (!isFormValid && !agreeCheckBox3.isChecked && !isPartialPayment()) {
            cardView.setCardBackgroundColor(-830923)
            reportValidationErrors(if (this.presenter is OrderPaymentPresenter) "ProcessingOrderOnlinePaymentPayValidationError" else "\u0421heckoutTourProductQuoteOnlinePaymentPayValidationError")
            UIManager.showMessage(
                this.activity,
                "Неверно заполнены данные карты",
                "Checkout"
            )
            return
        }
        // bonusRow is hidden before the connectivity check, so it stays hidden even when the
        // device is offline.
        bonusRow.visibility = View.GONE
        if (!UIManager.isOnline(this.activity)) {
            UIManager.showNoConnectionMessage(this.activity, "Checkout")
            return
        }
        val handler = uiHandler
        if (handler != null) {
            val delayedTaskValue = delayedTask
            if (delayedTaskValue != null) {
                handler.removeCallbacks(delayedTaskValue)
            }
        }
        // From here on, the dialog callbacks will advance the chain through continueToUpsells and
        // the presenter.
        dialogShowing = true
        if (!isPriceExpanded) {
            val parametersMap = HashMap<String, Any>()
            parametersMap["eventvalue"] =
                if (!installmentToggle.isChecked) "fullPayment" else "partPayment"
            WireFormatUtil.logAnalyticsEvent(this.activity, "submitPaymentButton", parametersMap)
            isPriceExpanded = true
        }
        try {
            val tour = this.presenter.tour
            // The concierge dialog opens only for a tour that is not yet shared and has an empty
            // remark. Any other tour goes straight to the insurance offers.
            if (!tour.shared) {
                val remark = tour.remark
                if (remark == null || remark.length <= 0) {
                    // No order yet: offer the concierge service first
                    val fragmentManager = this.activity!!.supportFragmentManager
                    val transaction = a_2(fragmentManager)
                    var coefficient: Float
                    val paymentDefinition = this.firstPaymentDefinition
                    // The dialog gets the first payment definition's fraction when there is one,
                    // and the tour coefficient otherwise.
                    coefficient =
                        paymentDefinition?.amount?.toFloat() ?: this.presenter.tour.coefficient
                    val tour2 = this.presenter.tour
                    val conciergeDialogNew = ConciergeDialog.newInstance(
                        tour2.guestCount,
                        tour2.getSortOrder(),
                        coefficient,
                        this.presenter.tour.shared
                    )
                    conciergeDialogNew.G(transaction)
                    conciergeDialogNew.listener = this
                    this.presenter.sendAnalyticsEventWithParams(
                        "upsellPageAppear",
                        "type",
                        "ConciergeProduct"
                    )
                    return
                }
            }
            // Reached directly when the concierge offer is skipped. After the concierge dialog
            // closes, the lifecycle callbacks call it instead.
            continueToUpsells()
        } catch (e: Exception) {
        }
    }

    /**
     * The last step of the upsell chain. Each call offers at most one insurance dialog and
     * returns. When nothing is left to offer, it hands off to presenter.onCheckoutFailed.
     */
    fun continueToUpsells() {
        val hasRemark = presenter.tour.remark != null && presenter.tour.remark.length > 0
        // A visible cardExtraDivider, like a non-empty remark, skips every insurance offer.
        val upsellRequested = cardExtraDivider.visibility == View.VISIBLE && cardExtraDivider.visibility == View.VISIBLE
        if (hasRemark || upsellRequested) {
            presenter.onCheckoutFailed()
            return
        }
        val presenter2 = this.presenter
        val tour = presenter2.tour
        // Medical insurance is offered before cancellation insurance
        if (!tour.locked && this.baseInsurancePrice > 0) {
            // Validation is repeated before each offer, so no insurance dialog opens over an
            // invalid form or card.
            if (!presenter2.validateForm()) {
                UIManager.showMessage(this.activity, presenter2.errorMessage, "Checkout")
                return
            }
            if (!isCardFormValid() && !isPartialPayment()) {
                UIManager.showMessage(
                    this.activity,
                    "Данные карты введены неверно",
                    "Checkout"
                )
                return
            }
            presenter.sendAnalyticsEventWithParams(
                "upsellPageAppear",
                "type",
                "InsuranceProductMedical"
            )
            openInsuranceDialog()
            return
        }
        // Cancellation insurance is offered only once the medical branch above has not returned.
        if (!tour.closed && this.cancelHelpPrice > 0) {
            if (!presenter2.validateForm()) {
                UIManager.showMessage(this.activity, presenter2.errorMessage, "Checkout")
                return
            }
            if (!isCardFormValid() && !isPartialPayment()) {
                UIManager.showMessage(
                    this.activity,
                    "Данные карты введены неверно",
                    "Checkout"
                )
                return
            }
            presenter.sendAnalyticsEventWithParams(
                "upsellPageAppear",
                "type",
                "InsuranceProductCancellation"
            )
            openBaseInsuranceDialog()
            return
        }
        // Reached when both insurances are already set or neither has a positive price.
        presenter2.onCheckoutFailed()
    }

    /**
     * Rebuilds the baggage view for the selected route. Nothing happens when routeIndex is out of
     * range. extraBaggageContainer must be non-null, or the !! throws.
     */
    fun showExtraBaggage() {
        presenter.tour.getRoutes()
        if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
            val route = presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route
            // The container is cleared even when no new view is added below, for example when the
            // route has no inbound legs.
            extraBaggageContainer!!.removeAllViews()
            val inboundLegsValue = route.inboundLegs
            if (inboundLegsValue != null && this.activity != null) {
                val handBaggage = presenter.tour.handBaggage
                // Hand baggage is marked unavailable before the route view is built from it.
                if (handBaggage != null) {
                    handBaggage.available = false
                }
                // The tour's code and the operator's adult count are copied onto the route before
                // it is rendered.
                route.departureCode = presenter.tour.getCode()
                route.adults = presenter.tour.touroperator.adults
                val view = UIManager.createRouteView(
                    this.activity, this.activity!!.layoutInflater, inboundLegsValue, true,
                    route.priceTo,
                    presenter.tour.handBaggage, null,
                    route,
                    null,
                    presenter.tour.getTotalPassengers()
                )
                extraBaggageContainer!!.addView(view)
            }
        }
    }

    /**
     * The discount from the last applied coupon. It is reset by applyPromo, set by
     * showPromoApplied and sent as promo_amount.
     */
    var promoAmount = 0
    /**
     * Clears the previous discount and code first, so an empty field removes the promo. A coupon
     * request is made only when the field has text, and hidePaymentStep runs in both cases.
     */
    fun applyPromo() {
        promoAmount = 0
        presenter.appliedPromoCode = ""
        if (LayoutUtils.getTextLength(promoCodeField) > 0) {
            presenter.applyCoupon(promoCodeField.text.toString(), true)
        }
        presenter.hidePaymentStep()
    }

    /**
     * Stores the coupon's count as the discount and shows the green check. The field's current
     * text becomes the applied code.
     */
    fun showPromoApplied(universalObject: UniversalObject) {
        promoAmount = universalObject.count
        presenter.hidePaymentStep()
        promoIcon.setImageResource(R.drawable.ic_check_green)
        couponHintView.visibility = View.GONE
        promoIcon.visibility = View.VISIBLE
        presenter.appliedPromoCode = promoCodeField.text.toString()
        couponErrorView.visibility = View.GONE
    }

    /**
     * Passes the texts of cardNumberField, birthInput, cardCvvField and birthDateField, in that
     * order, plus the tour's hotelCode, to UIManager.buildCardParams. It then runs
     * AppVersionCheckTask with the result, on the presenter's host fragment.
     */
    fun submitCardDetails() {
        val presenter = this.presenter
        val phoneText = cardNumberField.text.toString()
        val nameText = birthInput.text.toString()
        val emailText = cardCvvField.text.toString()
        val dateText = birthDateField.text.toString()
        val host = presenter.fragment
        // MediaHelper.dismissFragment runs on the host activity before the task is built and
        // started.
        MediaHelper.dismissFragment(host.activity)
        val context = host.activity
        val formData = UIManager.buildCardParams(context, phoneText, nameText, emailText, dateText, presenter.tour.hotelCode)
        val task = AppVersionCheckTask(host, host.activity, formData)
        task.execute()
    }

    /**
     * Scrolls vertically only and clears the presenter's errors afterwards.
     */
    fun scrollToPosition(position: Int) {
        scrollView.scrollTo(0, position)
        presenter.clearErrors()
    }

    /**
     * Posts a signed route update. An in-range index sends that route's key as currentRoutePk. An
     * out-of-range index sends the raw number as currentRouteKey; with 3 routes, index 5 sends
     * "currentRouteKey=5".
     */
    fun requestRouteUpdate(routeIndex: Int) {
        presenter.tour.getRoutes()
        if (presenter.tour.getRoutes().size > routeIndex) {
            RequestHelper.startSignedPost(
                this.activity,
                this,
                ApiUrls.ROUTE_UPDATE_URL,
                "uuid=" + presenter.tour.operatorName + "&currentRoutePk=" + (presenter.tour.getRoutes()[routeIndex] as Route).routeKey,
                false
            )
            return
        }
        // Reached only when routeIndex is not below the route count.
        RequestHelper.startSignedPost(
            this.activity,
            this,
            ApiUrls.ROUTE_UPDATE_URL,
            "uuid=" + presenter.tour.operatorName + "&currentRouteKey=" + routeIndex,
            false
        )
    }

    /**
     * Sends checkoutPageAppear to AppMetrica at most once per fragment instance.
     */
    fun reportCheckoutAppearToAppMetrica() {
        if (!checkoutAppearReported) {
            // The flag is set before the tour check, so a call with no tour also uses up the
            // single report.
            checkoutAppearReported = true
            val parametersMap = HashMap<String, Any?>()
            parametersMap["product_type"] = if (hotToursMode) "HotTours" else "TourProduct"
            val presenter = this.presenter
            val tour = presenter.tour
            if (tour != null) {
                WireFormatUtil.putTourParams(parametersMap, tour, presenter.hotel)
                parametersMap["product_price"] = this.presenter.tour.productPrice
                parametersMap["isAuthorized"] = Z1_2.J(this.activity)
                AppMetrica.reportEvent("checkoutPageAppear", parametersMap)
            }
        }
    }

    /**
     * Handles the attach notification for each dialog type. Upsell select events are logged only
     * while dialogShowing is true.
     */
    override fun onFragmentAttached(fragment: t_2) {
        if (fragment is ConciergeDialog) {
            if (dialogShowing) {
                presenter.sendAnalyticsEventWithParams("upsellPageSelect", "type", "ConciergeProduct")
            }
            openConciergeUrl(true)
        }
        if (fragment is InsuranceOptionsDialog) {
            // Medical insurance: the first flag keeps tour.closed and the second is set true.
            this.setTourOptionFlags(this.presenter.tour.closed, true)
            if (dialogShowing) {
                presenter.sendAnalyticsEventWithParams(
                    "upsellPageSelect",
                    "type",
                    "InsuranceProductMedical"
                )
                presenter.onCheckoutFailed()
            }
        }
        if (fragment is ServiceRulesDialog) {
            // Cancellation insurance: the first flag is set true and the second keeps tour.locked.
            this.setTourOptionFlags(true, this.presenter.tour.locked)
            if (dialogShowing) {
                presenter.sendAnalyticsEventWithParams(
                    "upsellPageSelect",
                    "type",
                    "InsuranceProductCancellation"
                )
                presenter.onCheckoutFailed()
            }
        }
        if (fragment is TransferDetailsDialog) {
            showFlightsDialog()
        }
    }

    /**
     * Restarts the idle timer and hands every response to TourJsonParser. It then branches on the
     * URL, which must be non-null or the !! throws.
     */
    override fun onTourSelected(response: String?, url: String?) {
        restartIdleTimer()
        TourJsonParser.parseInBackground(this, response, url)
        // Substring checks, so one URL can match both the payment and the concierge branch.
        if (url!!.contains(ApiUrls.PAYMENT_URL)) {
            MediaHelper.postEmptyTask()
        }
        if (url.contains(ApiUrls.CONCIERGE_URL)) {
            conciergeSummaryBlock.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        }
    }

    /**
     * After the concierge dialog, the chain continues to insurance. After either insurance dialog,
     * control goes to the presenter. Both happen only while dialogShowing is true.
     */
    override fun onFragmentResumed(fragment: t_2) {
        if (fragment is ConciergeDialog && dialogShowing) {
            continueToUpsells()
        }
        if (fragment is InsuranceOptionsDialog || fragment is ServiceRulesDialog) {
            if (dialogShowing) {
                presenter.onCheckoutFailed()
            }
        }
    }

    /**
     * Outside the submit flow, closing the concierge dialog calls openConciergeUrl(false) instead
     * of advancing the chain.
     */
    override fun onFragmentDetached(fragment: t_2) {
        if (fragment is ConciergeDialog) {
            if (dialogShowing) {
                continueToUpsells()
            } else {
                openConciergeUrl(false)
            }
        }
        if (fragment is InsuranceOptionsDialog) {
            // Clears the flag that attach set, in the same argument position, leaving the other
            // flag as it is.
            this.setTourOptionFlags(this.presenter.tour.closed, false)
            if (dialogShowing) {
                presenter.onCheckoutFailed()
            }
        }
        if (fragment is ServiceRulesDialog) {
            this.setTourOptionFlags(false, this.presenter.tour.locked)
            if (dialogShowing) {
                presenter.onCheckoutFailed()
            }
        }
        if (fragment is TransferDetailsDialog) {
            this.showFlightsDialog()
        }
    }

    /**
     * A shared tour shows the concierge view. Any other tour shows the add button priced with
     * getSortOrder, grouped by the default locale, so 15000 prints with a thousands separator.
     */
    fun updateConciergeButton() {
        if (presenter.tour.shared) {
            addConciergeText.visibility = View.GONE
            conciergeView.visibility = View.VISIBLE
            return
        }
        addConciergeText.visibility = View.VISIBLE
        conciergeView.visibility = View.GONE
        addConciergeText.text = String.format(
            "Добавить услугу за %,d руб.",
            Integer.valueOf(presenter.tour.getSortOrder())
        )
    }

    /**
     * Makes the checkout read-only. It does nothing unless the fragment is added.
     */
    fun disableForm() {
        if (isAdded) {
            var i = 0
            for (formIndex in 0 until presenter.touristForms.size) {
                val group = presenter.touristForms[formIndex] as ViewGroup
                // A fixed view in each tourist form is hidden before the whole form is disabled
                // recursively.
                group.findViewById<View>(2131363246).visibility = View.GONE
                disableGroup(group)
            }
            phoneField.isEnabled = false
            emailField.isEnabled = false
            phoneField.setTextColor(resources.getColor(R.color.disabled_view))
            emailField.setTextColor(resources.getColor(R.color.disabled_view))
            conciergeHiddenView.visibility = View.GONE
            detailsView.visibility = View.GONE
            emailHiddenView.visibility = View.GONE
            promoBlockView.visibility = View.GONE
            // Exactly one of three layouts is kept. agreeCheckBox2 hides bookingRow,
            // agreeCheckBox3 hides birthRow, and each of these returns early. Otherwise both rows
            // are hidden and the loop below runs.
            if (agreeCheckBox2.isChecked) {
                discountBlock.visibility = View.GONE
                bookingRow.visibility = View.GONE
                return
            }
            if (agreeCheckBox3.isChecked) {
                discountBlock.visibility = View.GONE
                birthRow.visibility = View.GONE
                return
            }
            bookingRow.visibility = View.GONE
            birthRow.visibility = View.GONE
            // Hide the options that were not selected
            while (i < checkBoxes.size) {
                if (!(checkBoxes[i] as CheckBox).isChecked) {
                    (insuranceOptionViews[i] as View).visibility = View.GONE
                }
                i++
            }
        }
    }

    /**
     * Disables a view tree depth-first. It stops at once when the fragment is detached, because
     * resources are read for the colour.
     */
    fun disableGroup(viewGroup: ViewGroup) {
        if (this.activity == null || !isAdded) return
        var i = 0
        while (i < viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            // Nested groups are disabled themselves and then walked, so deep children are reached
            // too.
            if (childAt is ViewGroup) {
                childAt.isEnabled = false
                disableGroup(childAt)
            } else {
                // EditTexts are greyed and their hints cleared. RadioButton, CheckBox and
                // ToggleButton leaves are only disabled. Other leaf views are left unchanged.
                if (childAt is EditText) {
                    childAt.isEnabled = false
                    childAt.setTextColor(resources.getColor(R.color.disabled_view))
                    childAt.hint = ""
                }
                if (childAt is RadioButton) {
                    childAt.isEnabled = false
                }
                if (childAt is CheckBox) {
                    childAt.isEnabled = false
                }
                if (childAt is ToggleButton) {
                    childAt.isEnabled = false
                }
            }
            ++i
        }
    }

    fun refreshBooking() {
        presenter.hidePaymentStep()
    }

    /**
     * Returns the payment-method area to its unselected look and hides the offline, card-hint and
     * bank-transfer panels.
     */
    fun resetPaymentMethodSelection() {
        // The isInitialized check lets this run before the presenter is assigned. The report goes
        // out only when a tour exists and insuranceChecked was set.
        if (this::presenter.isInitialized && presenter.tour != null && insuranceChecked) {
            WireFormatUtil.reportPaymentTypeSelected(
                getSelectedPaymentType(),
                presenter.tour.guestCount,
                "onlinecard"
            )
        }
        insuranceChecked = false
        birthCertificateBlock.background = null
        footerDivider2.setBackgroundResource(R.drawable.tickets_edit_text_drawable)
        childrenRowView.setBackgroundResource(R.drawable.tickets_edit_text_drawable)
        partPaymentBackground.background = null
        birthDivider.visibility = View.VISIBLE
        offlinePanel.visibility = View.GONE
        cardHintLayout.visibility = View.GONE
        bankTransferPanel.visibility = View.GONE
    }

    /**
     * Handles the route picker result. Only RESULT_OK (-1) with request code 1 is processed, and
     * both data and its extras must be non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activity
        if (resultCode == -1 && requestCode == 1) {
            val selectedRoute = data!!.extras!!.getInt("SELECTED_ROUTE")
            presenter.sendAnalyticsEvent("flightProgramChange")
            val tour = presenter.tour
            // Worked out before selectRoute changes the tour, so it describes the route state from
            // before the user's choice.
            val requiresReload = tour.getNonNegativeRank() > 0 && tour.getReturnLegs() != null && tour.getOutboundLegs() != null && tour.getOutboundLegs().size > 0 && tour.getReturnLegs().size > 0 && tour.passengerLimit == 1
            // A non-negative index selects that route and posts an update for it. A tour that is
            // not refundable also reloads its details when requiresReload was true.
            if (selectedRoute >= 0) {
                tour.selectRoute(selectedRoute)
                presenter.tour.getRoutes()
                if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
                    presenter.tour.fromPlace = (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).routeKey
                    presenter.tour.toPlace = (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).title
                }
                requestRouteUpdate(selectedRoute)
                if (!tour.refundable && requiresReload) {
                    requestTourDetails()
                }
            } else {
                // A negative index falls back to route 0. For a refundable tour, it also posts a
                // flight specification request.
                tour.selectRoute(0)
                presenter.tour.getRoutes()
                if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
                    presenter.tour.fromPlace = (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).routeKey
                    presenter.tour.toPlace = (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).title
                }
                if (tour.refundable) {
                    RequestHelper.startSignedPost(
                        this.activity,
                        this,
                        ApiUrls.FLIGHT_SPECIFICATION_URL + "&type=konkretization",
                        this.flightSpecificationUrl,
                        true
                    )
                }
            }
            refreshPriceBlock()
            // Baggage and transfer choices belong to the old route, so they are cleared on both
            // the tour and this fragment.
            presenter.tour.handBaggage = null
            presenter.tour.checkedBaggage = null
            presenter.tour.outboundTransfer = null
            presenter.tour.returnTransfer = null
            this.outboundTransfer = null
            returnTransfer = null
            // A no-argument Handler binds to the calling thread's looper, here the main thread.
            // The two tasks run 500 ms and 1000 ms later, in that order.
            Handler().postDelayed(FragmentTaskRunnable(this, 2), 500L)
            Handler().postDelayed(FragmentTaskRunnable(this, 3), 1000L)
            presenter.hidePaymentStep()
        }
    }

    /**
     * retainInstance keeps this instance, with its prices and flags, across configuration changes
     * such as rotation.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.retainInstance = true
    }
   lateinit var extraInsuranceBlock: View
   lateinit var addMedicalInsuranceText: TextView
   lateinit var addExtraInsuranceText: TextView
   lateinit var medicalInsuranceAddedView: View
   lateinit var extraInsuranceAddedView: View
   lateinit var rootView: View
   lateinit var extraInsuranceLoadingView: View
   lateinit var medicalInsuranceLoadingView: View
   lateinit var medicalInsuranceZeroPriceView: View
   lateinit var extraInsuranceZeroPriceView: View
   lateinit var hotelTypeText: TextView // Тип отеля
   lateinit var auxiliaryView: View
   lateinit var hotelImage: ImageView // Фото отеля
   // Звёзды отеля
   lateinit var star1: ImageView
   lateinit var star2: ImageView
   lateinit var star3: ImageView
   lateinit var star4: ImageView
   lateinit var star5: ImageView
   lateinit var hotelName: TextView // Имя отеля
   lateinit var checkBox: CheckBox
   lateinit var locationText: TextView // Местоположение отеля
   lateinit var datesText: TextView // Даты и ночи
   lateinit var imageProgress: ProgressBar // Прогрессбар для фоток
   /**
    * The number of months that setupDatePicker adds to the latest allowed date.
    */
   var dateLimitMonths = 0
   // Параметры страховки
   var medicalInsurancePrice = -1 // Стоимость страховки
   /**
    * Same convention as medicalInsurancePrice: negative shows the loading view, 0 shows the
    * zero-price view, and a positive value shows the add button.
    */
   var extraInsurancePrice = -1

   /**
    * Fills the hotel card: image, name, location, dates, stars and type label.
    */
   fun bindHotelData() {
      hotelImage.setImageResource(R.drawable.image_hotel_placeholder2)
      // The placeholder stays unless the URL is longer than 4 characters. In that case the image
      // is loaded with width and height query parameters appended.
      if (presenter.hotel.imageUrl != null && presenter.hotel.imageUrl!!.length > 4)
         AppUtils.loadImage(activity, presenter.hotel.imageUrl.toString() + "?width=640&height=480", hotelImage, imageProgress)


      // Название отеля
      hotelName.text = presenter.hotel.name


      // Uses the hotel's own resort when it has one, and the tour's resort otherwise.
      if (presenter.hotel.resort != null) {
         locationText.text = presenter.hotel.country.name + ", " + presenter.hotel.resort?.name
      } else {
         locationText.text = presenter.hotel.country.name + ", " + presenter.tour.resort().name
      }

      // Даты и количество ночей
      val sdf = SimpleDateFormat("dd MMMM")
      // The month name comes from the default locale. Without a start date, only the nights are
      // shown.
      if (presenter.tour.startDate() != null) {
         datesText.text = "c " + sdf.format(presenter.tour.startDate()) + " на " + presenter.tour.nights + " ночей"
      } else {
         datesText.text = "на " + presenter.tour.nights + " ночей"
      }
      // Сколько из этих ночей проходит в отеле
      if (presenter.tour.hotelNights() > 0)
         datesText.append(", из них " + presenter.tour.hotelNights() + " в отеле")

      // Reset first, so categories that have no label below leave it hidden.
      hotelTypeText.visibility = View.GONE

      // Звёзды отеля
      when (presenter.hotel.category) {
         // Stars are only ever set INVISIBLE, which keeps their space in the layout, and never
         // made visible again. Category 1 keeps one star, 2 keeps two, 3 keeps three, 4 and 9 keep
         // four, and 7 and 8 keep all five.
         1 -> {
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
            star3.visibility = View.INVISIBLE
            star2.visibility = View.INVISIBLE

         }
         2 -> {
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
            star3.visibility = View.INVISIBLE
         }
         3 -> {
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
         }
         4, 9 -> {
            star5.visibility = View.INVISIBLE

         }
         7, 8 -> {
         }
         else -> {
            // Any other category, including 5, 6 and 10 to 22, hides every star.
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
            star3.visibility = View.INVISIBLE
            star2.visibility = View.INVISIBLE
            star1.visibility = View.INVISIBLE
         }
      }


      // Проверка типа отеля
      when (presenter.hotel.category) {
         5 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Апартаменты"
         }
         6 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Вилла"
         }
         10 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Хостел"
         }
         11 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Виллы"
         }
         12 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Клубный отель"
         }
         13 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Апарт-отель"
         }
         14 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Гостиничный комплекс"
         }
         15 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Курортный город"
         }
         16 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Санаторий"
         }
         17 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Пансионат"
         }
         18 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Дом отдыха"
         }
         19 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "База отдыха"
         }
         20 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Гостевой дом"
         }
         21 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Гостиница"
         }
         22 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Бутик-отель"
         }
         else -> {
         }
      }
   }


   /**
    * Builds the coverage text with "COVID-19" styled in the custom typeface and grey, followed by
    * a plain suffix. rootView must already be assigned.
    */
   fun setCovidInsuranceText(view: TextView) {
      val string = SpannableString("COVID-19")
      string.setSpan(CustomTypefaceSpan(UIManager.customTypeface), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      string.setSpan(ForegroundColorSpan(0xFF828282.toInt()), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      // Only the standard-coverage branch also sets the status label in rootView.
      if (presenter.tour.increasedCoverage) {
         view.text = "Увеличенная сумма покрытия — до 100 000 евро, возмещение затрат на лекарства, страховка от утери документов, покрытие "
      } else {
         view.text = "Сумма покрытия — до 100 000 евро, возмещение затрат на лекарства, страховка от утери документов, покрытие "
         rootView.findViewById<TextView>(R.id.insuranceCovidStatus).text = "Добавьте медицинскую страховку!"
      }
      // The styled span goes in after the plain prefix, so only that word takes the typeface and
      // colour.
      view.append(string)
      view.append(" (Коронавирус), солнечные ожоги.")
   }

   /**
    * Sets which of four states (add, zero price, loading, added) each insurance block shows. A
    * paid order hides both blocks.
    */
   fun updateInsuranceVisibility() {
      if (presenter.order != null && presenter.order!!.isPaid) {
         // Заказ оплачен - все скрываем
         medicalInsuranceBlock.visibility = View.GONE
         extraInsuranceBlock.visibility = View.GONE
         return
      }
      // Показ кнопок
      if (!presenter.tour.medicalInsuranceAdded) {
         // Страховка не добавлена
         if (medicalInsurancePrice > 0) {
            // Ненулевая цена - показываем кнопку добавления страховки
            addMedicalInsuranceText.text = String.format("Добавить страховку за %,d руб.", medicalInsurancePrice)
            addMedicalInsuranceText.visibility = View.VISIBLE
            medicalInsuranceLoadingView.visibility = View.GONE
            medicalInsuranceAddedView.visibility = View.GONE
            medicalInsuranceZeroPriceView.visibility = View.GONE
            medicalInsuranceBlock.visibility = View.VISIBLE
            if (presenter.tour.increasedCoverage) rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
            else rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.VISIBLE
         } else if (medicalInsurancePrice == 0) {
            // Нулевая цена
            medicalInsuranceZeroPriceView.visibility = View.VISIBLE
            addMedicalInsuranceText.visibility = View.GONE
            medicalInsuranceLoadingView.visibility = View.GONE
            medicalInsuranceAddedView.visibility = View.GONE
            medicalInsuranceBlock.visibility = View.GONE
            rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
         } else {
            // A negative price, such as the initial -1, means the price is still loading. The
            // block stays hidden while the loading view shows.
            addMedicalInsuranceText.visibility = View.GONE
            medicalInsuranceLoadingView.visibility = View.VISIBLE
            medicalInsuranceAddedView.visibility = View.GONE
            medicalInsuranceZeroPriceView.visibility = View.GONE
            medicalInsuranceBlock.visibility = View.GONE
            rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
         }
      } else {
         // Страховка добавлена
         addMedicalInsuranceText.visibility = View.GONE
         medicalInsuranceLoadingView.visibility = View.GONE
         medicalInsuranceAddedView.visibility = View.VISIBLE
         medicalInsuranceZeroPriceView.visibility = View.GONE
         medicalInsuranceBlock.visibility = View.VISIBLE
         if (presenter.tour.increasedCoverage) rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
         else rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.VISIBLE
      }
      // The extra insurance follows the same rules as the medical one, but has no COVID title to
      // toggle.
      if (!presenter.tour.extraInsuranceAdded) {
         // Страховка не добавлена
         if (extraInsurancePrice > 0) {
            // Ненулевая цена - показываем кнопку добавления страховки
            addExtraInsuranceText.text = String.format("Добавить страховку за %,d руб.", extraInsurancePrice)
            addExtraInsuranceText.visibility = View.VISIBLE
            extraInsuranceLoadingView.visibility = View.GONE
            extraInsuranceAddedView.visibility = View.GONE
            extraInsuranceZeroPriceView.visibility = View.GONE
            extraInsuranceBlock.visibility = View.VISIBLE
         } else if (extraInsurancePrice == 0) {
            // Нулевая цена
            extraInsuranceZeroPriceView.visibility = View.VISIBLE
            addExtraInsuranceText.visibility = View.GONE
            extraInsuranceLoadingView.visibility = View.GONE
            extraInsuranceAddedView.visibility = View.GONE
            extraInsuranceBlock.visibility = View.GONE
         } else {
            addExtraInsuranceText.visibility = View.GONE
            extraInsuranceLoadingView.visibility = View.VISIBLE
            extraInsuranceAddedView.visibility = View.GONE
            extraInsuranceZeroPriceView.visibility = View.GONE
            extraInsuranceBlock.visibility = View.GONE
         }
      } else {
         // Страховка добавлена
         addExtraInsuranceText.visibility = View.GONE
         extraInsuranceLoadingView.visibility = View.GONE
         extraInsuranceAddedView.visibility = View.VISIBLE
         extraInsuranceZeroPriceView.visibility = View.GONE
         extraInsuranceBlock.visibility = View.VISIBLE
      }
   }

   /**
    * Attaches a DateInputWatcher to the edit_date field, with the bounds worked out here.
    */
   fun setupDatePicker(view: View) {
      var minDate = Date()
      // If parsing fails, minDate stays at the current time.
      try {
         minDate = SimpleDateFormat("dd.MM.yyyy").parse("31.12.2140")
      } catch (e: ParseException) {
         e.printStackTrace()
      }

      // The upper bound is the tour start plus nights + 1 days, plus dateLimitMonths months. A
      // start of 1 June with 7 nights and a limit of 6 gives 9 June, then 9 December. startDate()
      // must be non-null here.
      val cal = Calendar.getInstance()
      cal.timeInMillis = presenter.tour.startDate().time
      cal.add(Calendar.DAY_OF_YEAR, presenter.tour.nights + 1)
      cal.add(Calendar.MONTH, dateLimitMonths)
      val maxDate = cal.time

      // Поле дня
      val dateInputWatcher: DateInputWatcher = DateInputWatcher(activity, view.findViewById<View>(R.id.edit_date) as EditTextWithError?, minDate, maxDate)
      (view.findViewById<View>(R.id.edit_date) as EditTextWithError).addTextWatcher(dateInputWatcher)

   }
}
