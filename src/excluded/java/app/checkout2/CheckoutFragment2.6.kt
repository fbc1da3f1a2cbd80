package app.checkout2

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.advert.ApiUrls
import app.analytics.AnalyticsHelper
import app.animation.AnimationHelper
import app.base.FragmentCallback
import app.base.ResponseObject
import app.base.SearchCallback
import app.booking.CheckoutAnalytics
import app.booking.CheckoutPaymentPresenter
import app.booking.TouristFormPresenter2
import app.browser.CustomTabsBuilder
import app.loading.MediaHelper
import app.parsing.RequestHelper
import app.prefs.AbstractUntypedDecoder
import com.google.android.gms.internal.measurement.Z1_2
import java.util.Locale
import kotlin.math.abs
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ErrorObject
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.dataclasses.Visa
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity
import ru.zalrorio.app.widgets.EditTextWithError

/**
 * Receives every checkout response through onDestinationChosen. Each branch is chosen by a
 * substring of the request URL, so one response can pass through several branches in the order
 * written.
 */
class CheckoutFragment2 : Fragment(), SearchCallback, FragmentCallback {
    val animationHelper: AnimationHelper = AnimationHelper()
    var activeTouristIndex = 0
    var rootView: View? = null
    var inflater: LayoutInflater? = null
    var containerLayout2: RelativeLayout? = null
    var addressBlock2: LinearLayout? = null
    var containerLayout: LinearLayout? = null
    var contactBlock: LinearLayout? = null
    var addressBlock: LinearLayout? = null
    var cardBlock: LinearLayout? = null
    var contentContainer: LinearLayout? = null
    var agreeCheckBox3: CheckBox? = null
    var agreeCheckBox: CheckBox? = null
    var cardTitle: TextView? = null
    var cardExtraTitle: TextView? = null
    var cardExtraBlock: LinearLayout? = null
    var clearBirthIcon: ImageView? = null
    var checkIcon: ImageView? = null
    var checkIcon2: ImageView? = null
    var countryText: TextView? = null
    var countryText2: TextView? = null
    var emailHiddenView: View? = null
    var phoneHiddenView: View? = null
    var cardLogoImage: ImageView? = null
    var errorValueOne: TextView? = null
    var errorValueTwo: TextView? = null
    var emailField: EditTextWithError? = null
    var phoneField: EditTextWithError? = null
    var emailHint: TextView? = null
    var phoneHint: TextView? = null
    var scrollView: ScrollView? = null
    var bottomContainer: LinearLayout? = null
    var installmentToggle: ToggleButton? = null
    var cardFormLayout: LinearLayout? = null
    /**
     * Kept parallel by index to paymentDefinitions and insuranceOptionViews: checkbox i matches
     * paymentDefinitions[i] and insuranceOptionViews[i].
     */
    var checkBoxes: ArrayList<*>? = null
    var amountText: TextView? = null
    var amountView: TextView? = null
    var cardView: CardView? = null
    var arrowIcon: ImageView? = null
    var promoBlockView: View? = null
    var priceView: TextView? = null
    var dividerView: View? = null
    var promoIcon: ImageView? = null
    var promoCodeInput: EditText? = null
    var couponErrorView: TextView? = null
    var couponHintView: TextView? = null
    var availableSpaceView: TextView? = null
    var hiddenRow: RelativeLayout? = null
    var cardRow: RelativeLayout? = null
    var covidRow: RelativeLayout? = null
    var birthHintView: TextView? = null
    var codeView: TextView? = null
    var dateView2: TextView? = null
    var noteView: TextView? = null
    var covidView: View? = null
    var birthRow: RelativeLayout? = null
    var bookingRow: RelativeLayout? = null
    var discountBlock: LinearLayout? = null
    var conciergeSummaryBlock: RelativeLayout? = null
    var headerRow: RelativeLayout? = null
    var errorBlock: LinearLayout? = null
    var errorTag: TextView? = null
    var dateValueView: TextView? = null
    var dateDescView: TextView? = null
    var dateDivider: View? = null
    var discountDivider: View? = null
    var errorDivider: View? = null
    var bookingDividerView: View? = null
    var dateView: TextView? = null
    var subtitleView: TextView? = null
    var expandArrowOne: ImageView? = null
    /**
     * Holds the time of the last CREATE_PAYMENT response. PAYLATE_STATUS polling stops 12 s after
     * it.
     */
    var lastClickTime: Long = 0
    var headerValue: TextView? = null
    var amountDividerView: View? = null
    var medicalInsuranceBlock: RelativeLayout? = null
    var routesBlock: View? = null
    var couponApplied = false
    var conciergeView: View? = null
    var conciergeHiddenView: View? = null
    var detailsView: View? = null
    var touristViews: ArrayList<*>? = null
    var presenter: TouristFormPresenter2? = null
    var contentDivider: View? = null
    var insuranceChecked = false
    var insuranceOptionViews: ArrayList<*>? = null
    /**
     * -1 means the price has not arrived yet. It is reset to -1 when the visa product is removed
     * and the insurance options are unlocked.
     */
    var baseInsurancePrice = -1
    var cancellationInsuranceAmount = -1
    var passportValidityMonths = 0
    /**
     * While true, product add and remove responses continue the order flow (insurance product,
     * CREATE_ORDER) instead of only refreshing the screen. Error responses always clear it.
     */
    var dialogShowing = false
    var insuranceInProgress = false
    var errorBlockView: LinearLayout? = null
    var documentDetailsBlock: View? = null
    var hasVisa = false
    var checkoutStarted = false
    var paymentDefinitions: ArrayList<FirstPayementDefinition>? = null
    var progressBar: ProgressBar? = null

    // Handles the responses of the checkout requests: promo codes, tour actualization,
    // payment and adding or removing of the extra products.
    override fun onDestinationChosen(response: ResponseObject, requestUrl: String) {
        // This runs for any UniversalObject whatever the URL, so any positive position in a
        // response overwrites the guest count.
        if (response is UniversalObject) {
            if (response.position > 0) {
                presenter!!.tour.setGuestCount(response.position)
                presenter!!.hidePaymentStep()
            }
        }
        if (requestUrl.contains(ApiUrls.POLICY_AGREEMENT) && response is UniversalObject) {
            presenter!!.agreedWithPolicy = response.isSelected
        }
        // Only these URLs get the shared error handling and the redirect to the quote check screen
        // below.
        if (requestUrl.contains(ApiUrls.PAYMENT_OPTIONS)
                || requestUrl.contains(ApiUrls.BOOKING_STATUS)
                || requestUrl.contains(ApiUrls.ADD_PRODUCT)
                || requestUrl.contains(ApiUrls.REMOVE_PRODUCT)
                || requestUrl.contains(ApiUrls.REMOVE_COUPON)
                || requestUrl.contains(ApiUrls.APPLY_COUPON)
                || requestUrl.contains(ApiUrls.CREATE_ORDER)
                || requestUrl.contains(ApiUrls.ACTUALIZE_TOUR)
                || requestUrl.contains(ApiUrls.REACTUALIZE_TOUR)
                || requestUrl.contains(ApiUrls.CONFIRM_ORDER)) {
            if (response is ErrorObject) {
                dialogShowing = false
                // When handleErrorResponse returns true the error is already handled, and the
                // method returns with nothing else applied.
                if (!handleErrorResponse(response)) {
                    // A rejected coupon gets a generic message, and a recognised error code
                    // replaces it. The method returns before any later branch can see this error.
                    if (requestUrl.contains(ApiUrls.APPLY_COUPON) && !TextUtils.isEmpty((response as ErrorObject).errorCode)) {
                        couponErrorView!!.text = "Промокод не действителен"
                        if ((response as ErrorObject).errorCode.equals("coupon_expired_or_used", ignoreCase = true)) {
                            couponErrorView!!.text = "Срок действия промокода истек"
                        }
                        if ((response as ErrorObject).errorCode.equals("coupon_code_incorrect", ignoreCase = true)) {
                            couponErrorView!!.text = "Неверный промокод"
                        }
                        if ((response as ErrorObject).errorCode.equals("only_first_order", ignoreCase = true)) {
                            couponErrorView!!.text = "Промокод действует только на первый заказ"
                        }
                        couponErrorView!!.visibility = View.VISIBLE
                        cardRow!!.visibility = View.GONE
                        promoCodeInput!!.background.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
                        promoIcon!!.visibility = View.GONE
                        promoIcon!!.setImageResource(R.drawable.checkout2_field_error)
                        couponHintView!!.visibility = View.GONE
                        // Set to true on rejection too, so the flag records that the coupon
                        // request has finished, not that it succeeded.
                        couponApplied = true
                        return
                    } else {
                        // A coupon error while creating the order clears the entered code and
                        // sends REMOVE_COUPON for this tour. The user then sees the reason and can
                        // retry without the coupon.
                        if (requestUrl.contains(ApiUrls.CREATE_ORDER)
                                && !TextUtils.isEmpty((response as ErrorObject).errorCode)
                                && ((response as ErrorObject).errorCode.equals("coupon_expired_or_used", ignoreCase = true)
                                        || (response as ErrorObject).errorCode.equals("coupon_code_incorrect", ignoreCase = true)
                                        || (response as ErrorObject).errorCode.equals("only_first_order", ignoreCase = true))) {
                            // Only one of the three codes can match, so exactly one message is
                            // chosen. The outer condition rules out an empty message.
                            var msg1 = ""
                            if ((response as ErrorObject).errorCode.equals("coupon_expired_or_used", ignoreCase = true)) {
                                msg1 = "Срок действия промокода истек"
                            }
                            if ((response as ErrorObject).errorCode.equals("coupon_code_incorrect", ignoreCase = true)) {
                                msg1 = "Неверный промокод"
                            }
                            if ((response as ErrorObject).errorCode.equals("only_first_order", ignoreCase = true)) {
                                msg1 = "Промокод действует только на первый заказ"
                            }
                            UIManager.showToast(activity, msg1)
                            couponErrorView!!.text = msg1
                            couponErrorView!!.visibility = View.VISIBLE
                            promoCodeInput!!.background.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
                            promoIcon!!.visibility = View.GONE
                            promoIcon!!.setImageResource(R.drawable.checkout2_field_error)
                            couponHintView!!.visibility = View.GONE
                            couponApplied = true
                            presenter!!.appliedPromoCode = ""
                            promoCodeInput!!.setText("")
                            val fragment = presenter!!.fragment
                            val operatorParams = presenter!!.tour.operatorName
                            val postData = "uuid=$operatorParams"
                            RequestHelper.startSignedPost(fragment.activity, fragment, ApiUrls.REMOVE_COUPON, postData, false)
                            dialogShowing = false
                            MediaHelper.postEmptyTask()
                            return
                        }
                        // Any other error for these URLs goes to onPageLoaded with 0, and the
                        // method stops there.
                        onPageLoaded(0, requestUrl)
                        return
                    }
                } else {
                    return
                }
            }
            if (response is UniversalObject) {
                // The fragment may already be detached when the response arrives. The quote screen
                // needs an activity to start from.
                if (activity == null) {
                    return
                }
                // The flag means the quote must be checked again: the order uuid from the response
                // goes to CheckQuoteActivity, and this screen closes.
                if (response.isFlag) {
                    val intent = Intent(activity, CheckQuoteActivity::class.java)
                    intent.putExtra("TOUR", presenter!!.tour)
                    intent.putExtra("TOUR_CRITERIA", presenter!!.tourCriteria)
                    intent.putExtra("HOTEL", presenter!!.hotel)
                    intent.putExtra("ORDER_UUID", response.url)
                    startActivity(intent)
                    activity!!.finish()
                }
            }
        }
        // Fields are copied into the presenter's tour only when the response carries them:
        // non-empty lists, enabled baggage, positive ids and times. A partial actualization never
        // clears values that are already known.
        if (requestUrl.contains(ApiUrls.ACTUALIZE_TOUR)) {
            if (response is Tour) {
                val tour = response as Tour?
                val legs = tour!!.legs
                // The animation starts before the detach check, so it runs even when the rest of
                // the handler is skipped.
                AnimationHelper.animateFadeIn(legs)
                if (activity == null) {
                    return
                }
                if (tour.priceList != null && tour.priceList.size > 0) {
                    presenter!!.tour.firstPayment = tour.firstPayment
                    paymentDefinitions = tour.priceList
                    presenter!!.hideAllScreens()
                }
                if (tour.checkedBaggage != null && tour.checkedBaggage.isEnabled) {
                    presenter!!.tour.checkedBaggage = tour.checkedBaggage
                }
                if (tour.handBaggage != null && tour.handBaggage.isEnabled) {
                    presenter!!.tour.handBaggage = tour.handBaggage
                }
                if (tour.isPromoAvailable) {
                    presenter!!.tour.setPromoEnabled(true)
                }
                val sourceId_ = tour.sourceId
                if (sourceId_ > 0) {
                    presenter!!.tour.sourceId = sourceId_
                }
                // The promo block is redrawn only when promo is available. If promo becomes
                // unavailable, the block keeps its current state.
                if (tour.isPromoAvailable) {
                    presenter!!.tour.setPromoEnabled(tour.isPromoAvailable)
                    updatePromoBlock()
                }
                tour.availabilityPeriods
                if (tour.availabilityPeriods.size > 0) {
                    val periods = tour.availabilityPeriods
                    presenter!!.tour.setAvailabilityPeriods(periods)
                    presenter!!.tour.setDepartureDayOffset(0)
                    // Routes stay visible for a tour with a positive rank, legs in both directions
                    // and a passenger limit of 1. Otherwise they are shown only when there is at
                    // least one availability period.
                    if (presenter!!.tour.nonNegativeRank > 0
                            && presenter!!.tour.inboundLegs != null
                            && presenter!!.tour.outboundLegs != null
                            && presenter!!.tour.outboundLegs.size > 0
                            && presenter!!.tour.inboundLegs.size > 0
                            && presenter!!.tour.passengerLimit == 1) {
                        routesBlock!!.visibility = View.VISIBLE
                    } else {
                        presenter!!.tour.availabilityPeriods
                        if (presenter!!.tour.availabilityPeriods.size <= 0) {
                            routesBlock!!.visibility = View.GONE
                        } else {
                            routesBlock!!.visibility = View.VISIBLE
                        }
                    }
                    documentDetailsBlock!!.visibility = View.GONE
                    refreshPriceBlock()
                    bindRoutes()
                    bindFlightInfo()
                }
                val updatedTime_ = tour.updatedTime
                if (updatedTime_ > 0) {
                    presenter!!.tour.setUpdatedTime(updatedTime_)
                }
                // An urgent tour is handed to the quote check with tour.note as the order uuid. An
                // invisible tour ends checkout. Only a tour that is still valid gets a new expiry
                // check.
                if (tour.isUrgent) {
                    val intent = Intent(activity, CheckQuoteActivity::class.java)
                    intent.putExtra("TOUR", presenter!!.tour)
                    intent.putExtra("TOUR_CRITERIA", presenter!!.tourCriteria)
                    intent.putExtra("HOTEL", presenter!!.hotel)
                    intent.putExtra("ORDER_UUID", tour.note)
                    startActivity(intent)
                    activity!!.finish()
                } else {
                    if (!tour.isVisible) {
                        finishWithTourAbsent()
                    } else {
                        scheduleExpiryCheck()
                    }
                }
                if (tour.passengerTypes?.isNotEmpty() == true) {
                    presenter!!.tour.passengerTypes = tour.getPassengerTypes()
                    presenter!!.buildTouristForms()
                }
                // The baggage upsell opens only before an order exists and only if some baggage is
                // enabled. Otherwise the flow goes on to the transfer product.
                if (presenter!!.order == null && (presenter!!.tour.checkedBaggage != null && presenter!!.tour.checkedBaggage.isEnabled || presenter!!.tour.handBaggage != null && presenter!!.tour.handBaggage.isEnabled)) {
                    val routes = presenter!!.tour.availabilityPeriods
                    val outboundLabel = StringBuilder()
                    val inboundLabel = StringBuilder()
                    // Labels come from the first leg of the selected route. If the selected index
                    // is out of range or a direction has no legs, that label stays empty.
                    if (routes.size > presenter!!.tour.selectedRouteIndex) {
                        val route = routes.get(presenter!!.tour.selectedRouteIndex) as Route
                        if (!route.outboundLegs.isEmpty()) outboundLabel.append((route.outboundLegs.get(0) as Leg).getDisplayName())
                        if (!route.inboundLegs.isEmpty()) inboundLabel.append((route.inboundLegs.get(0) as Leg).getDisplayName())
                    }
                    presenter!!.openBaggageUpsell(presenter!!.tour.checkedBaggage, presenter!!.tour.handBaggage, outboundLabel.toString(), inboundLabel.toString())
                } else {
                    presenter!!.openTransferProduct(false)
                }
            }
        }
        // The update time and expiry check are reset before the response type is checked. A
        // non-Tour response also restarts the expiry timer.
        if (requestUrl.contains(ApiUrls.REACTUALIZE_TOUR)) {
            presenter!!.tour.setUpdatedTime(System.currentTimeMillis())
            scheduleExpiryCheck()
            if (response is Tour) {
                val tour = response as Tour?
                if (tour!!.priceList != null && tour.priceList.size > 0) {
                    paymentDefinitions = tour.priceList
                    presenter!!.hideAllScreens()
                }
                if (tour.isUrgent) {
                    val intent = Intent(activity, CheckQuoteActivity::class.java)
                    intent.putExtra("TOUR", presenter!!.tour)
                    intent.putExtra("TOUR_CRITERIA", presenter!!.tourCriteria)
                    intent.putExtra("HOTEL", presenter!!.hotel)
                    intent.putExtra("ORDER_UUID", tour.note)
                    startActivity(intent)
                    activity!!.finish()
                } else {
                    // The previously selected route is captured before the availability periods
                    // are replaced. This lets a route change be reported against the old route.
                    var oldRoute: Route? = null
                    if (presenter!!.tour.availabilityPeriods.size > presenter!!.tour.selectedRouteIndex) {
                        oldRoute = presenter!!.tour.availabilityPeriods.get(presenter!!.tour.selectedRouteIndex) as Route
                    }
                    presenter!!.tour.setBasePrice(tour.basePrice)
                    presenter!!.tour.setFeePerPerson(tour.serviceFee)
                    presenter!!.tour.setValid(tour.isValid)
                    presenter!!.tour.setChecked(tour.isChecked)
                    presenter!!.tour.setAvailabilityPeriods(tour.availabilityPeriods)
                    // A route change means fromPlace is set and the selected index now falls
                    // outside the new periods or points at a route whose key differs (case
                    // ignored).
                    if (!TextUtils.isEmpty(presenter!!.tour.fromPlace) && (presenter!!.tour.availabilityPeriods.size <= presenter!!.tour.selectedRouteIndex || !(presenter!!.tour.availabilityPeriods.get(presenter!!.tour.selectedRouteIndex) as Route).routeKey.equals(presenter!!.tour.fromPlace, ignoreCase = true))) {
                        val placeName = UIManager.getRouteChangeInfo(presenter!!.tour)
                        onTourSelectedResult(placeName, presenter!!.tour, oldRoute)
                    }
                    presenter!!.hidePaymentStep()
                    if (presenter!!.tour.nonNegativeRank > 0
                            && presenter!!.tour.inboundLegs != null
                            && presenter!!.tour.outboundLegs != null
                            && presenter!!.tour.outboundLegs.size > 0
                            && presenter!!.tour.inboundLegs.size > 0
                            && presenter!!.tour.passengerLimit == 1) {
                        routesBlock!!.visibility = View.VISIBLE
                    } else {
                        presenter!!.tour.availabilityPeriods
                        if (presenter!!.tour.availabilityPeriods.size <= 0) {
                            routesBlock!!.visibility = View.GONE
                        } else {
                            routesBlock!!.visibility = View.VISIBLE
                        }
                    }
                    documentDetailsBlock!!.visibility = View.GONE
                    refreshPriceBlock()
                    // After repricing, payment is requested again for the currently selected
                    // payment type.
                    requestPayment(getSelectedPaymentType())
                }
            }
        }
        // Count 0 means the status is still pending, so it is polled again every 1000 ms. Count 1
        // carries the URL to open in title. Any higher count is a failure.
        if (requestUrl.contains(ApiUrls.PAYLATE_STATUS)) {
            val res_payment = response as UniversalObject
            if (res_payment.count == 0) {
                // Example: with lastClickTime = T, polls continue while the time is below T +
                // 12000 ms. After that the error dialog is shown.
                if (System.currentTimeMillis() < lastClickTime + 1000 * 12) {
                    Handler().postDelayed(DelayedAction2(this, 4), 1000)
                } else {
                    MediaHelper.postEmptyTask()
                    presenter!!.showPaylateErrorDialog()
                }
            }
            if (res_payment.count == 1) {
                MediaHelper.postEmptyTask()
                val manufacturer_ = Build.MANUFACTURER
                // On these manufacturers the URL opens in the plain browser through UIManager, and
                // everywhere else in a Custom Tab. The same split is repeated for every payment
                // URL below.
                if (manufacturer_.lowercase(Locale.getDefault()).contains("huawei")
                        || manufacturer_.lowercase(Locale.getDefault()).contains("honor")) {
                    UIManager.openInBrowser(activity, res_payment.title)
                } else {
                    val customTab = CustomTabsBuilder()
                    customTab.setToolbarColor(resources.getColor(R.color.ZalrorioLeftColor))
                    customTab.build().launchUrl(activity, Uri.parse(res_payment.title))
                }
                presenter!!.showPaylateSuccessDialog()
            }
            if (res_payment.count > 1) {
                MediaHelper.postEmptyTask()
                presenter!!.showPaylateErrorDialog()
            }
        }
        // Like the position check above, this applies to any UniversalObject: a positive type
        // always becomes the tour's total price.
        if (response is UniversalObject) if (response.type > 0) {
            presenter!!.tour.setTotalPrice(response.type)
            presenter!!.hidePaymentStep()
        }
        if (requestUrl.contains(ApiUrls.CONFIRM_ORDER)) {
            MediaHelper.postEmptyTask()
            // The confirmation is dropped only when the card form is invalid, the agreement box is
            // unchecked, and insurance is unchecked or no dialog flow is active.
            if (!isCardFormValid() && !agreeCheckBox3!!.isChecked && (!insuranceChecked || !dialogShowing)) {
                dialogShowing = false
            } else {
                val object_ = response as UniversalObject
                if (object_.isSelected) {
                    // A non-empty description is an external payment URL to open. Without one,
                    // partial payment goes through the SBP bank choice and full payment submits
                    // the card details.
                    if (object_.isShown && !TextUtils.isEmpty(object_.getDescription())) {
                        val manufacturer_ = Build.MANUFACTURER
                        if (manufacturer_.lowercase(Locale.getDefault()).contains("huawei")
                                || manufacturer_.lowercase(Locale.getDefault()).contains("honor")) {
                            UIManager.openInBrowser(activity, object_.getDescription())
                        } else {
                            val customTab = CustomTabsBuilder()
                            customTab.setToolbarColor(resources.getColor(R.color.ZalrorioLeftColor))
                            customTab.build().launchUrl(activity, Uri.parse(object_.getDescription()))
                        }
                        presenter!!.showPaylateSuccessDialog()
                    } else {
                        if (isPartialPayment()) {
                            showSbpBankDialog()
                        } else {
                            MediaHelper.dismissFragment(activity)
                            submitCardDetails()
                        }
                    }
                } else {
                    dialogShowing = false
                }
            }
        }
        if (requestUrl.contains(ApiUrls.CREATE_ORDER) || requestUrl.contains(ApiUrls.UPDATE_ORDER)) {
            val res_payment = response as UniversalObject
            // Both values must be present before they are stored and the user is marked
            // authorized. The stored email then drives the email popup flag.
            if (!TextUtils.isEmpty(res_payment.hint) && !TextUtils.isEmpty(res_payment.label)) {
                Z1_2.W(activity, res_payment.hint)
                Z1_2.V(activity, res_payment.label)
                AnalyticsHelper.onUserAuthorized(activity)
                AbstractUntypedDecoder.putBooleanPref(activity, "IS_NEED_SHOW_EMAIL_POPUP", true)
                AbstractUntypedDecoder.putStringPref(activity, "USER_EMAIL", Z1_2.H(activity))
            }
            // dialogShowing is assigned only when isCardFormValid() is false, because &&
            // short-circuits. With a valid card form it keeps its previous value.
            if (!isCardFormValid() && !isPartialPayment().also { dialogShowing = it }) {
                if (res_payment.isSelected) {
                    // The checkout analytics event is sent only for CREATE_ORDER and only if the
                    // launching intent's IS_ANALYTICS_SEND extra is false. The intent must carry
                    // extras here.
                    if (activity != null) if (!requestUrl.contains(ApiUrls.UPDATE_ORDER)) if (!activity!!.intent.extras!!.getBoolean("IS_ANALYTICS_SEND")) CheckoutAnalytics.reportCheckout(this, presenter!!)
                }
                presenter!!.onFragmentReady()
            } else {
                if (res_payment.isSelected) {
                    if (res_payment.isShown && !TextUtils.isEmpty(res_payment.getDescription())) {
                        val manufacturer_ = Build.MANUFACTURER
                        if (manufacturer_.lowercase(Locale.getDefault()).contains("huawei")
                                || manufacturer_.lowercase(Locale.getDefault()).contains("honor")) {
                            UIManager.openInBrowser(activity, res_payment.getDescription())
                        } else {
                            val customTab = CustomTabsBuilder()
                            customTab.setToolbarColor(resources.getColor(R.color.ZalrorioLeftColor))
                            customTab.build().launchUrl(activity, Uri.parse(res_payment.getDescription()))
                        }
                        presenter!!.showPaylateSuccessDialog()
                    } else {
                        val tourRemark = presenter!!.tour.remark
                        // With a remark, a CheckoutPaymentPresenter opens the offer page and other
                        // presenters open the terms page. Without a remark, the offer page always
                        // opens.
                        if (tourRemark != null && tourRemark.isNotEmpty()) {
                            if (presenter is CheckoutPaymentPresenter) {
                                presenter!!.openOfferPage()
                            } else {
                                presenter!!.openTermsPage()
                            }
                        } else {
                            presenter!!.openOfferPage()
                        }
                    }
                } else {
                    UIManager.showErrorMessage(activity, "Checkout")
                }
            }
        }
        if (requestUrl.contains(ApiUrls.VISA_INFO)) {
            val visa_ = response as Visa
            presenter!!.hotel.country.setVisa(visa_)
            fillTouristList()
        }
        if (requestUrl.contains(ApiUrls.PASSPORT_VALIDITY)) {
            val res_ = response as UniversalObject
            passportValidityMonths = res_.count
            updatePassportValidityWarnings()
        }
        if (requestUrl.contains(ApiUrls.CREATE_PAYMENT)) {
            // This starts the 12 s PAYLATE_STATUS window.
            lastClickTime = System.currentTimeMillis()
            val res_ = response as UniversalObject
            // The payment response fields are stored on the tour: count as remark text,
            // description as hotelCode, title as note.
            presenter!!.tour.setRemark("" + res_.count)
            presenter!!.tour.hotelCode = res_.getDescription()
            presenter!!.tour.note = res_.title
            hiddenRow!!.visibility = View.GONE
            covidRow!!.visibility = View.GONE
            lockPaymentForm()
            containerLayout2!!.visibility = View.VISIBLE
            errorBlockView!!.visibility = View.VISIBLE
            medicalInsuranceBlock!!.visibility = View.VISIBLE
            // Iterates over checkBoxes but reads insuranceOptionViews, so insuranceOptionViews
            // must be at least as long as checkBoxes.
            for (i in checkBoxes!!.indices) {
                val medicalInsuranceBlock1 = insuranceOptionViews!!.get(i) as View
                medicalInsuranceBlock1.visibility = View.VISIBLE
            }
            // A positive priority is the server's new value, and it is compared with the stored
            // guest count. A gap of 50 or more stops payment, shows the change and updates the
            // tour instead.
            if (res_.priority > 0) {
                var selectedInsurance: FirstPayementDefinition? = null
                // If several boxes are checked, the last one wins. The selected definition is
                // looked up by the same index in paymentDefinitions.
                for (i in checkBoxes!!.indices) {
                    if ((checkBoxes!!.get(i) as CheckBox).isChecked) {
                        selectedInsurance = paymentDefinitions!!.get(i)
                    }
                }
                // Example with no selection: guestCount 100000 and priority 100060 give a
                // difference of 60 (at least 50). The dialog shows +60, basePrice rises by 60 and
                // guestCount becomes 100060. A difference of 49 continues to payment.
                if (selectedInsurance == null && abs(res_.priority - presenter!!.tour.guestCount) >= 50) {
                    dialogShowing = false
                    showPriceChangeDialog(res_.priority - presenter!!.tour.guestCount)
                    presenter!!.tour.setBasePrice(presenter!!.tour.basePrice + res_.priority - presenter!!.tour.guestCount)
                    presenter!!.tour.setGuestCount(res_.priority)
                    presenter!!.hidePaymentStep()
                    presenter!!.saveContactInfo()
                    return
                } else if (selectedInsurance != null && abs(res_.priority / selectedInsurance.amount - presenter!!.tour.guestCount) >= 50.0) {
                    dialogShowing = false
                    showPriceChangeDialog((res_.priority / selectedInsurance.amount).toInt() - presenter!!.tour.guestCount)
                    presenter!!.tour.setBasePrice(presenter!!.tour.basePrice + (res_.priority / selectedInsurance.amount).toInt() - presenter!!.tour.guestCount)
                    presenter!!.tour.setGuestCount((res_.priority / selectedInsurance.amount).toInt())
                    presenter!!.hidePaymentStep()
                    presenter!!.saveContactInfo()
                    return
                }
            }
            // An empty description means the limit decides. 1 opens the subtitle URL, 0 dismisses
            // and checks the status again after 1000 ms, and anything above 1 is an error. A
            // non-empty description goes to the SBP or card step.
            if (TextUtils.isEmpty(res_.getDescription())) {
                if (res_.limit == 1) {
                    val manufacturer_ = Build.MANUFACTURER
                    if (manufacturer_.lowercase(Locale.getDefault()).contains("huawei")
                            || manufacturer_.lowercase(Locale.getDefault()).contains("honor")) {
                        UIManager.openInBrowser(activity, res_.subtitle)
                    } else {
                        val customTab = CustomTabsBuilder()
                        customTab.setToolbarColor(resources.getColor(R.color.ZalrorioLeftColor))
                        customTab.build().launchUrl(activity, Uri.parse(res_.subtitle))
                    }
                    presenter!!.showPaylateSuccessDialog()
                }
                if (res_.limit == 0) {
                    MediaHelper.getInstance()
                    MediaHelper.dismissFragment(activity)
                    Handler().postDelayed(DelayedAction2(this, 5), 1000)
                }
                if (res_.limit > 1) {
                    MediaHelper.postEmptyTask()
                    presenter!!.showPaylateErrorDialog()
                }
            } else {
                if (isPartialPayment()) {
                    showSbpBankDialog()
                } else {
                    submitCardDetails()
                }
            }
            // Contact info is saved on every path that did not return because of a price change.
            presenter!!.saveContactInfo()
        }
        if (requestUrl.contains(ApiUrls.APPLY_COUPON)) {
            val object_ = response as UniversalObject
            if (object_.isSelected) {
                showPromoApplied(object_)
            }
        }
        if (requestUrl.contains(ApiUrls.REMOVE_COUPON)) {
            // The promo is applied again after removal only for codes longer than 3 characters,
            // and only if the server confirmed the removal.
            if (presenter!!.appliedPromoCode.length > 0 && presenter!!.appliedPromoCode.length > 3 && (response as UniversalObject).isSelected) {
                applyPromo()
            }
        }
        if (requestUrl.contains(ApiUrls.PAYMENT_RESULT)) {
            dialogShowing = false
            presenter!!.handlePaymentResult(response as UniversalObject)
        }
        if (requestUrl.contains(ApiUrls.ADD_PRODUCT)) {
            // The product type is taken from a substring of the request URL. A URL that contains
            // several of these words runs every matching branch.
            if (requestUrl.contains("visa")) {
                val res_ = response as UniversalObject
                // The count from the visa response is kept as activeTouristIndex. During the
                // dialog flow the next step is the insurance product.
                activeTouristIndex = res_.count
                presenter!!.hidePaymentStep()
                if (dialogShowing) presenter!!.openInsuranceProduct()
            }
            if (requestUrl.contains("concierge")) {
                if (dialogShowing) {
                    presenter!!.tour.setShared(true)
                    continueToUpsells()
                } else {
                    if ((response as UniversalObject).isSelected) {
                        presenter!!.tour.setShared(true)
                        presenter!!.hidePaymentStep()
                        updateConciergeButton()
                    }
                }
            }
            if (requestUrl.contains("konkretization")) {
                val object_ = response as UniversalObject
                if (object_.isSelected) {
                    presenter!!.tour.setRefundable(true)
                    presenter!!.tour.setPriority(object_.count)
                    refreshPriceBlock()
                    presenter!!.hidePaymentStep()
                } else {
                    presenter!!.tour.setRefundable(false)
                    refreshPriceBlock()
                }
            }
            if (requestUrl.contains("insurance")) {
                insuranceInProgress = false
                presenter!!.hidePaymentStep()
                // During the dialog flow, adding insurance is the last step before the order is
                // created.
                if (dialogShowing) {
                    val operatorParams = presenter!!.tour.operatorName
                    RequestHelper.startSignedPost(activity, this, ApiUrls.CREATE_ORDER, presenter!!.buildPaymentParams(operatorParams), false)
                }
                updateInsuranceVisibility()
            }
            if (requestUrl.contains("AdditionalBaggageProduct")) {
                presenter!!.hidePaymentStep()
                presenter!!.openTransferProduct(false)
            }
        }
        if (requestUrl.contains(ApiUrls.REMOVE_PRODUCT)) {
            if (requestUrl.contains("visa")) {
                // With no valid passengers or no visa, the flow moves on. If no document numbers
                // are entered and the order is neither promo nor express, the insurance options
                // are unlocked and their prices are reset. Otherwise the visa upsell opens again.
                if (countValidPassengers() <= 0 || !hasVisa) {
                    activeTouristIndex = 0
                    presenter!!.hidePaymentStep()
                    if (dialogShowing) {
                        presenter!!.openInsuranceProduct()
                    } else if (!presenter!!.hasDocumentNumbers()) {
                        if (presenter!!.order == null || !presenter!!.order.isPromo && !presenter!!.order.isExpress) {
                            if (presenter!!.tour.isClosed || presenter!!.tour.isLocked) setTourOptionFlags(false, false)
                            baseInsurancePrice = -1
                            cancellationInsuranceAmount = -1
                            insuranceInProgress = true
                            presenter!!.tour.setLocked(false)
                            presenter!!.tour.setClosed(false)
                            insuranceInProgress = false
                            updateInsuranceVisibility()
                        }
                    }
                } else presenter!!.openVisaUpsell()
                updateDocumentsVisibility()
            }
            if (requestUrl.contains("insurance")) {
                // While the tour is closed or locked, removal only asks for a refresh. Order
                // creation and the visibility update wait.
                if (presenter!!.tour.isClosed || presenter!!.tour.isLocked) {
                    presenter!!.requestRefreshIfNeeded()
                } else {
                    if (dialogShowing) {
                        val operatorParams = presenter!!.tour.operatorName
                        RequestHelper.startSignedPost(activity, this, ApiUrls.CREATE_ORDER, presenter!!.buildPaymentParams(operatorParams), false)
                    }
                    insuranceInProgress = false
                    presenter!!.hidePaymentStep()
                    updateInsuranceVisibility()
                }
            }
            if (requestUrl.contains("concierge")) {
                if ((response as UniversalObject).isSelected) {
                    presenter!!.tour.setShared(false)
                    presenter!!.hidePaymentStep()
                    updateConciergeButton()
                }
            }
            if (requestUrl.contains("konkretization")) {
                if ((response as UniversalObject).isSelected) {
                    presenter!!.tour.setRefundable(false)
                    presenter!!.hidePaymentStep()
                    refreshPriceBlock()
                }
            }
            if (requestUrl.contains("transfer")) {
                if ((response as UniversalObject).isSelected) {
                    val outbound = presenter!!.tour.outboundTransfer
                    val inbound = presenter!!.tour.returnTransfer
                    // When neither transfer direction is left, the price step is hidden and the
                    // selection redrawn. Otherwise the transfer upsell opens with the remaining
                    // ones.
                    if (outbound == null && inbound == null) {
                        presenter!!.hidePaymentStep()
                        updateTransferSelection()
                    } else {
                        presenter!!.openTransferUpsell(inbound, outbound)
                    }
                }
            }
            if (requestUrl.contains("AdditionalBaggageProduct")) {
                presenter!!.tour.checkedBaggage = null
                presenter!!.tour.handBaggage = null
            }
        }
        // The base insurance price is chained into the cancellation insurance request. Visibility
        // is updated only when that second price arrives, so both values are set by then.
        if (requestUrl.contains(ApiUrls.INSURANCE_PRICE)) {
            baseInsurancePrice = (response as UniversalObject).count
            val fragment = presenter!!.fragment
            val operatorParams = presenter!!.tour.operatorName
            val postData = "uuid=" + operatorParams + presenter!!.buildTouristDocumentsParams()
            RequestHelper.startSignedPost(fragment.activity, fragment, ApiUrls.CANCELLATION_INSURANCE_PRICE, postData, false)
        }
        if (requestUrl.contains(ApiUrls.CANCELLATION_INSURANCE_PRICE)) {
            cancellationInsuranceAmount = (response as UniversalObject).count
            updateInsuranceVisibility()
        }
        if (requestUrl.contains(ApiUrls.PAYMENT_OPTIONS)) {
            // After the payment options load, the agreement box refers to whichever checkbox is
            // now selected.
            agreeCheckBox = getSelectedCheckBox()
        }
        if (requestUrl.contains(ApiUrls.SORT_ORDER)) {
            presenter!!.tour.sortOrder = (response as UniversalObject).count
            presenter!!.hidePaymentStep()
        }
    }
}
