package app.checkout2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.FirebaseAnalytics

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.regex.Pattern

import app.advert.ApiUrls
import app.analytics.EventBuilder
import app.base.FragmentCallback
import app.base.SearchCallback
import app.booking.CommonUtils
import app.booking.OrderPaymentPresenter
import app.booking.TouristFormPresenter2
import app.bridge.BaseActivity
import app.common.builders.UiHelpers
import app.dialogs.InsuranceOptionsDialog
import app.dialogs.PriceChangeDialog
import app.dialogs.ServiceRulesDialog
import app.filter3.TourFlightsFilterDialog
import app.flights.FlightsViewModel
import app.params.ParamMap
import app.params.RequestParams
import app.parsing.RequestHelper
import app.payment.sbp.SbpBankDialog
import app.url.UrlBuilder
import app.util.StringUtils
import app.util7.WireFormatUtil
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.EditTextWithError

class CheckoutFragment2 : Fragment(), SearchCallback, FragmentCallback {
    var agreeCheckBox2: CheckBox? = null
    var agreeCheckBox3: CheckBox? = null
    var birthInput: EditTextWithError? = null
    var cardCvvField: EditTextWithError? = null
    var cardNumberField: EditTextWithError? = null
    var checkBoxes: ArrayList<CheckBox>? = null
    var dialogAdapter: DelayedAction2? = null
    var dialogShowing = false
    var familyIcon: ImageView? = null
    var flightList: ArrayList<View>? = null
    var goFamily: LinearLayout? = null
    var hasFamily = false
    var paymentDefinitions: ArrayList<FirstPayementDefinition>? = null
    var stepSub: TextView? = null
    var activeTouristIndex: Int = 0
    var dividerView: View? = null
    var promoInput: EditText? = null
    var textInput: EditText? = null
    var baggageContainer: LinearLayout? = null
    var containerLayout2: RelativeLayout? = null
    var countryText2: TextView? = null
    var emailInput: EditTextWithError? = null
    var hiddenRow: RelativeLayout? = null
    var bonusRow: RelativeLayout? = null
    var stepText: TextView? = null
    var dateText: TextView? = null
    var basePaymentLabel: TextView? = null
    var promoIcon: ImageView? = null
    var discountDivider: View? = null
    var dateRowView: View? = null
    var chevronView: View? = null
    var docTypeText: TextView? = null
    var contentDivider: View? = null
    var checkoutStartTime: Long = 0
    var covidView: View? = null
    var birthHintView: TextView? = null
    var codeView: TextView? = null
    var bankDetailsView: View? = null
    var birthDateField: EditTextWithError? = null
    var loadingView: View? = null
    var bookingViewPrice: TextView? = null
    var dateView2: TextView? = null
    var errorTextTwo: TextView? = null
    var infoCard2: LinearLayout? = null
    var bookingText: TextView? = null
    var installmentToggle: ToggleButton? = null
    var progressBar: ProgressBar? = null
    var promoIconView: View? = null
    var bookingRow: RelativeLayout? = null
    var priceDivider: View? = null
    var dividerView2: View? = null
    var birthRow: RelativeLayout? = null
    var dateDivider: View? = null
    var presenter: TouristFormPresenter2? = null
    var insuranceChecked: Boolean = false
    var cardView: CardView? = null
    var insuranceOptionViews: ArrayList<View>? = null
    var baseInsurancePrice: Int = -1
    var cancellationInsuranceAmount: Int = -1
    var delayHandler: Handler? = null
    var delayedTask: DelayedAction2? = null
    var uiHandler: Handler? = null

    fun openTermsPage() {
        val term = ApiUrls.TERMS_PAGE
        RequestHelper.startGetRequest(this, activity, term, false)
    }

    fun setPassportHints(view: View) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0)
        UrlBuilder.setVisibilities(view, 2131363344, 0, 2131364021, 8)
        view.findViewById<TextView>(2131363794).text = "Введите данные в точности как в заграничном паспорте"
        view.findViewById<TextView>(2131364027).text = "Нет российского гражданства"
    }

    /**
     * Body form: "uuid=<operatorName>&type=ConciergeProduct".
     */
    fun getConciergeProductUrl(): String {
        val concat = StringUtils.concat("uuid=" + presenter!!.tour.operatorName, "&type=ConciergeProduct")
        return concat
    }

    fun setBirthCertificateHints(view: View) {
        UrlBuilder.setVisibilities(view, 2131363384, 0, 2131363271, 8)
        (UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131364027) as TextView).text = "Свидетельство о рождении"
        view.findViewById<View>(2131363707).visibility = View.GONE
        UrlBuilder.setVisibilities(view, 2131362901, 8, 2131362715, 0)
    }

    /**
     * Body form: "uuid=<operatorName>&type=FlightSpecificationProduct".
     */
    fun getFlightSpecificationUrl(): String {
        val concat = StringUtils.concat("uuid=" + presenter!!.tour.operatorName, "&type=FlightSpecificationProduct")
        return concat
    }

    /**
     * Returns RESULT_OK with IS_TOUR_ABSENT set to true. If the fragment is detached, nothing
     * happens.
     */
    fun finishWithTourAbsent() {
        val intent = CommonUtils.buildBooleanExtraIntent("IS_TOUR_ABSENT", true)
        if (activity != null) {
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * agreeCheckBox3 takes precedence over agreeCheckBox2; with neither checked the result is 5.
     */
    val selectedPaymentType: Int
        get() {
            if (agreeCheckBox3!!.isChecked) {
                return (4)
            } else if (agreeCheckBox2!!.isChecked) {
                return (1)
            } else {
                return (5)
            }
        }

    fun scheduleExpiryCheck() {
        // Example: actualized 4 minutes ago gives 600000 − 240000 = 360000 ms; 12 minutes ago
        // gives a negative delay, which is raised to 1000 ms.
        val updatedTime = presenter!!.tour.updatedTime
        // ten minutes after the last actualization, but not sooner than in one second
        scheduleDelayedTask(Math.max(1000L, updatedTime + 600000L - System.currentTimeMillis()))
    }

    /**
     * Order of precedence: agreeCheckBox3, then the first checked entry of checkBoxes, else
     * agreeCheckBox2 even if it is unchecked. checkBoxes must be set unless agreeCheckBox3 is
     * checked.
     */
    fun getSelectedCheckBox(): CheckBox? {
        if (agreeCheckBox3!!.isChecked) {
            return agreeCheckBox3
        }
        for (i in checkBoxes!!.indices) {
            if ((checkBoxes!!.get(i)).isChecked) {
                return checkBoxes!!.get(i)
            }
        }
        return agreeCheckBox2
    }

    /**
     * The handler and task are created on first use. Later calls remove the pending task first, so
     * only one check is ever queued and each call replaces the previous deadline.
     */
    fun scheduleDelayedTask(delay: Long) {
        if (uiHandler == null) {
            uiHandler = Handler()
            delayedTask = DelayedAction2(this, 6)
        } else {
            uiHandler!!.removeCallbacks(delayedTask)
        }
        uiHandler!!.postDelayed(delayedTask, delay)
    }

    /**
     * Unlike getSelectedCheckBox, the loop does not stop at the first match, so the last checked
     * box wins. checkBoxes and paymentDefinitions are paired by index, so paymentDefinitions must
     * be at least as long. Returns null when checkBoxes is unset or nothing is checked.
     */
    val firstPaymentDefinition: FirstPayementDefinition?
        get() {
            if (checkBoxes == null) {
                return null
            }
            var selectedFPD: FirstPayementDefinition? = null
            for (i in checkBoxes!!.indices) {
                if ((checkBoxes!!.get(i)).isChecked) {
                    selectedFPD = paymentDefinitions!!.get(i)
                }
            }
            return selectedFPD
        }

    /**
     * The dialog cannot be cancelled. commitAllowingStateLoss lets this run after state is saved.
     * bonusRow is hidden even when no dialog is added.
     */
    fun showPriceChangeDialog(newPrice: Int) {
        val priceChangeDialog = PriceChangeDialog.newInstance(newPrice)
        if (requireActivity().getSupportFragmentManager() != null) {
            val fm = requireActivity().getSupportFragmentManager()
            val transaction = fm.beginTransaction()
            transaction.add(priceChangeDialog, "PriceChange")
            priceChangeDialog.isCancelable = false
            transaction.commitAllowingStateLoss()
        }
        bonusRow!!.visibility = View.GONE
    }

    /**
     * flightList and presenter.touristViews are paired by index. A row counts only if its checkbox
     * is checked and the tourist's field is valid. An unset flightList gives 0.
     */
    fun countValidPassengers(): Int {
        if (flightList == null) {
            return 0
        }
        var validCount = 0
        for (i in flightList!!.indices) {
            val flightView = flightList!!.get(i)
            val touristView = presenter!!.touristViews.get(i) as View?
            val checkBox = flightView.findViewById<CheckBox>(2131362039)
            if (checkBox.isChecked && touristView!!.findViewById<EditTextWithError>(2131362208).isValid()) {
                validCount++
            }
        }
        return validCount
    }

    fun openInsuranceDialog() {
        val sfm = (requireActivity() as BaseActivity).getSupportFragmentManager()
        val transaction = CommonUtils.beginTransaction(sfm, sfm)
        // When isClosed is set, baseInsurancePrice is taken out of guestCount: 100000 − 3000 gives
        // 97000.
        val insurancePrice = if (presenter!!.tour.isClosed) (presenter!!.tour.guestCount - baseInsurancePrice) else (presenter!!.tour.guestCount)
        val definition = firstPaymentDefinition
        // The selected plan's amount is used when one is checked; otherwise the tour's coefficient
        // is used.
        val firstPaymentPercent = if (definition != null) definition.amount.toFloat() else presenter!!.tour.coefficient
        val insurance = baseInsurancePrice
        val isBasicInsurance = presenter!!.tour.special
        val isAdded = presenter!!.tour.isClosed
        val optionsDialogFragment = InsuranceOptionsDialog()
        val args = Bundle()
        args.putInt("PRICE", insurancePrice)
        args.putInt("INSURANCE_PRICE", insurance)
        args.putBoolean("IS_HAS_BASE_INSURANCE", isBasicInsurance)
        args.putFloat("FIRST_PAYEMENT_PROCENT", firstPaymentPercent)
        args.putBoolean("IS_ADDED", isAdded)
        optionsDialogFragment.setArguments(args)
        optionsDialogFragment.show(transaction)
        optionsDialogFragment.listener = this
    }

    /**
     * hotel.country is filled from the criteria first, then from the tour. If neither has one, no
     * request is made.
     */
    fun requestCountryData() {
        if (presenter != null && presenter!!.tourCriteria != null && presenter!!.hotel != null) {
            if (presenter!!.hotel.country == null) {
                if (presenter!!.tourCriteria.country != null) {
                    presenter!!.hotel.country = presenter!!.tourCriteria.country
                } else {
                    if (presenter!!.tour.getCountryOrNew() == null) {
                        return
                    }
                    presenter!!.hotel.country = presenter!!.tour.getCountryOrNew()
                }
            }
            val urlBuilder = StringBuilder()
            urlBuilder.append(ApiUrls.COUNTRY_INFO).append("countryId=").append(presenter!!.hotel.country.countryId).append("&departureCity=")
                .append(presenter!!.tourCriteria.city.id).append("&operatorId=").append(presenter!!.tour.getOperatorOrNew().operatorId)
                .append("&departureDate=").append(SimpleDateFormat("yyyy-MM-dd").format(presenter!!.tour.getDepartureDate()))
                .append("&id=").append(presenter!!.hotel.country.countryId)
            RequestHelper.startGetRequest(this, activity, urlBuilder.toString(), false)
        }
    }

    /**
     * Data goes through the activity-scoped FlightsViewModel so the dialog reads the same
     * instance. Request code 1 identifies its result to this fragment.
     */
    fun showFlightsDialog() {
        val tours = ArrayList<Tour?>()
        tours.add(presenter!!.tour)
        val fm = requireActivity().getSupportFragmentManager()
        val ft = fm.beginTransaction()
        val selectedFlights = ArrayList<Tour?>()
        selectedFlights.add(presenter!!.tour)
        val viewModel = ViewModelProvider(requireActivity()).get(FlightsViewModel::class.java)
        viewModel.tours.setValue(selectedFlights)
        viewModel.hotel.setValue(this@CheckoutFragment2.presenter!!.hotel)
        val dialog = TourFlightsFilterDialog.newInstance(false, false, false)
        ft.add(dialog, "flightsDialog")
        dialog.setTargetFragment(this@CheckoutFragment2, 1)
        ft.commitAllowingStateLoss()
    }

    /**
     * Does nothing until delayHandler is assigned. Removing the pending callback first means
     * dialogAdapter fires 40 s after the latest call, not the first.
     */
    fun restartIdleTimer() {
        if (delayHandler != null) {
            delayHandler!!.removeCallbacks(dialogAdapter)
            delayHandler!!.postDelayed(dialogAdapter, 40000)
        }
    }

    fun showSbpBankDialog() {
        dialogShowing = false
        // The tag lookup keeps a second SBP dialog from stacking when this runs twice.
        // dialogShowing is cleared whether or not a dialog is shown.
        if (activity != null && requireActivity().getSupportFragmentManager().findFragmentByTag("selectSbpBank") == null) {
            val fm = requireActivity().getSupportFragmentManager()
            val transaction = fm.beginTransaction()
            var updatedTimeInMillis = presenter!!.tour.updatedTime
            val isFromOrder = presenter is OrderPaymentPresenter
            // An order payment reports the current time as the last actualization instead of the
            // tour's updatedTime.
            if (isFromOrder) {
                updatedTimeInMillis = System.currentTimeMillis()
            }
            // If the order has a nonzero totalPrice, it is subtracted. Otherwise the first-payment
            // amount scales the price, truncated toward zero: 120000 with 0.3 gives 36000. A
            // missing definition or a non-positive amount leaves the full price.
            var price = presenter!!.tour.guestCount
            val order = presenter!!.order
            val totalPrice = if (order != null) order.totalPrice else 0
            if (order != null && totalPrice != 0) {
                price -= totalPrice
            } else {
                val definition = firstPaymentDefinition
                if (definition != null) {
                    val firstPaymentPercent = definition.amount
                    if (firstPaymentPercent > 0.0) {
                        price = (price * firstPaymentPercent).toInt()
                    }
                }
            }
            val invoiceUuid = presenter!!.tour.hotelCode
            val startTime = checkoutStartTime
            val fromOrder = presenter is OrderPaymentPresenter
            val sbpDialog = SbpBankDialog()
            val args = Bundle()
            args.putString("INVOICE_UUID", invoiceUuid)
            args.putInt("AMOUNT", price)
            args.putLong("LAST_ACTUALIZATION_TIME", updatedTimeInMillis)
            args.putLong("CHECKOUT_SCREEN_START_TIME", startTime)
            args.putBoolean("FROM_ORDER", fromOrder)
            sbpDialog.setArguments(args)
            transaction.add(sbpDialog, "selectSbpBank")
            transaction.commitAllowingStateLoss()
            sbpDialog.listener = this
            sbpDialog.callback = this
        }
    }

    /**
     * With agreeCheckBox3 checked no card field is checked. Otherwise the checks run in order:
     * Luhn, CVV, expiry, holder text. The first failure returns false, and the card background
     * changes only when all of them pass.
     */
    val isCardFormValid: Boolean
        get() {
            if (agreeCheckBox3!!.isChecked) return true
            if (!presenter!!.isLuhnValid(cardNumberField!!.text.toString())) {
                return false
            }
            // Both the raw length and the digit count must be 3, so "12a" and "1234" both fail.
            if (cardCvvField!!.getTextLength() != 3 || UIManager.digitsOnly(cardCvvField!!.text.toString()).length != 3) {
                return false
            }
            if (!isExpiryDateValid()) {
                return false
            }
            // 1 to 26 characters from Latin letters, digits, hyphen, slash, space, underscore and
            // dot. It is checked against birthDateField's text.
            val holderPattern = Pattern.compile("^[0-9a-zA-Z-\\/ _.]{1,26}$")
            if (birthDateField!!.text.length == 0) {
                return false
            }
            if (!holderPattern.matcher(birthDateField!!.text.toString()).matches()) {
                return false
            }
            cardView!!.setCardBackgroundColor(-16750900)
            return true
        }

    fun openBaseInsuranceDialog() {
        val sfm = (requireActivity() as BaseActivity).getSupportFragmentManager()
        val transaction = CommonUtils.beginTransaction(sfm, sfm)
        // When cancellation insurance is already added, its amount is taken out of guestCount
        // before it is passed as PRICE.
        val insurancePrice = if (presenter!!.tour.isCancellationInsuranceAdded) (presenter!!.tour.guestCount - cancellationInsuranceAmount) else presenter!!.tour.guestCount
        val definition = firstPaymentDefinition
        val firstPaymentPercent = if (definition != null) definition.amount.toFloat() else presenter!!.tour.coefficient
        val insurance = cancellationInsuranceAmount
        val isAdded = presenter!!.tour.isCancellationInsuranceAdded
        val rulesDialog = ServiceRulesDialog()
        val args = Bundle()
        args.putInt("PRICE", insurancePrice)
        args.putInt("INSURANCE_PRICE", insurance)
        args.putFloat("FIRST_PAYEMENT_PROCENT", firstPaymentPercent)
        args.putBoolean("IS_ADDED", isAdded)
        rulesDialog.setArguments(args)
        rulesDialog.show(transaction)
        rulesDialog.listener = this
    }

    /**
     * Expects five characters such as "07/27". The year part is parsed only to reject non-numbers;
     * its value is not compared. A month over 12 fails, and any parse exception returns false.
     */
    fun isExpiryDateValid(): Boolean {
        try {
            val rawDate = birthInput!!.text.toString()
            if (rawDate.length != 5) {
                return false
            }

            Integer.parseInt("20" + rawDate.substring(3))
            if (rawDate.substring(0, 2).toInt() > 12) {
                return false
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * A partial payment needs insuranceChecked set and agreeCheckBox3 unchecked.
     */
    val isPartialPayment: Boolean
        get() = insuranceChecked && !agreeCheckBox3!!.isChecked

    /**
     * A request is sent only when the wanted state differs from tour.isShared. Both branches post
     * the same body and differ only in endpoint.
     */
    fun openConciergeUrl(isAdded: Boolean) {
        if (isAdded != presenter!!.tour.isShared) {
            if (isAdded) {
                val concierge = ApiUrls.ADD_PRODUCT
                val url = app.net.UrlBuilder.buildUrl(StringBuilder(), concierge, "&type=concierge")
                RequestHelper.startSignedPost(activity, this, url, getConciergeProductUrl(), true)
            } else {
                val removeConcierge = ApiUrls.REMOVE_PRODUCT
                val url = app.net.UrlBuilder.buildUrl(StringBuilder(), removeConcierge, "&type=concierge")
                RequestHelper.startSignedPost(activity, this, url, getConciergeProductUrl(), true)
            }
        }
    }

    /**
     * Analytics are sent only when agreeCheckBox3 is unchecked. The result intent is always set
     * and the activity always finished.
     */
    fun completePayment(isCustomTouristMode: Boolean) {
        selectedPaymentType
        val paymentType = selectedPaymentType
        if (selectedPaymentType == 5) {
            for (i in checkBoxes!!.indices) {
                if (checkBoxes!!.get(i).isChecked) {
                    val amount = paymentDefinitions!!.get(i).amount
                }
            }
        }
        val appContext = requireActivity().getApplicationContext()
        val hotel = presenter!!.hotel
        if (!agreeCheckBox3!!.isChecked) {
            val hotel = presenter!!.hotel
            val departureDate = presenter!!.tour
            val dateFormat = SimpleDateFormat("dd.MM.yyyy")
            val paramsMap = HashMap<String?, Any?>()
            paramsMap.put("price", departureDate.guestCount)
            paramsMap.put("checkin_date", dateFormat.format(departureDate.getDepartureDate()))
            val checkinDate = departureDate.getDepartureDate()
            paramsMap.put(
                "checkout_date", dateFormat.format(
                    UIManager.addDays(departureDate.duration, checkinDate)
                )
            )
            paramsMap.put("num_adults ", presenter!!.tourCriteria.adults)
            paramsMap.put(
                "num_children",
                presenter!!.tourCriteria.infants + presenter!!.tourCriteria.children
            )
            paramsMap.put("from_city", presenter!!.tourCriteria.city.id)
            paramsMap.put("country", hotel.country.countryId)
            paramsMap.put(
                "hotel",
                hotel.name + "|" + hotel.hotelId
            )
            paramsMap.put("order_id", departureDate.remark)
            WireFormatUtil.logAnalyticsEvent(activity, "online_payment", paramsMap)

            if (installmentToggle!!.isChecked) {
                if (activity != null && FirebaseAnalytics.getInstance(
                        requireActivity()
                    ) != null
                ) {
                    UrlBuilder.logFirebaseEvent(
                        FirebaseAnalytics.getInstance(
                            requireActivity()
                        ), "online_payment_part"
                    )
                }
            } else {
                if (activity != null && FirebaseAnalytics.getInstance(
                        requireActivity()
                    ) != null
                ) {
                    UrlBuilder.logFirebaseEvent(
                        FirebaseAnalytics.getInstance(
                            requireActivity()
                        ), "online_payment_full"
                    )
                }
            }

            val params = ParamMap()
            params.put("id", departureDate.getCode())
            params.put("nm", departureDate.getHotelOrNew().name)
            params.put("qt", 1.toString())
            params.put("br", departureDate.getOperatorOrNew().getBrand())
            params.put("ca", departureDate.getCountryOrNew().name)


            var note = departureDate.note
            // A null note, or an empty note when operatorName exists, falls back to operatorName.
            if (note == null || (note.length == 0 && departureDate.operatorName != null)) {
                note = departureDate.operatorName
            }
            val pageView = RequestParams("checkout")
            pageView.put("&ti", note)
            pageView.put("&cos", 6.toString())
            val pageViewBuilder = EventBuilder(2)
            pageViewBuilder.addProduct(params)
            pageViewBuilder.productAction = pageView
            val tagTracker = ZalrorioApplication.tagTracker
            tagTracker.set("&cu", "RUB")
            tagTracker.setScreenName("Payement")
            tagTracker.send(pageViewBuilder.build())
            // Added after the checkout hit has been sent, for the purchase hit built next.
            params.put("pr", departureDate.basePrice.toString())
            val transaction = RequestParams("purchase")
            transaction.put("&ti", departureDate.note)
            val transactionBuilder = EventBuilder(2)
            transactionBuilder.addProduct(params)
            transactionBuilder.productAction = transaction
            val tracker = ZalrorioApplication.tagTracker
            tracker.set("&cu", "RUB")
            tracker.setScreenName("Payement")
            tracker.send(transactionBuilder.build())
            val eventData = HashMap<String?, Any?>()
            eventData.put("eventValue", departureDate.guestCount.toString() + "")
            eventData.put("tour_id", departureDate.remark)
            AppMetrica.reportEvent("success_purchase_tour", eventData)
            // The revenue amount is guestCount in RUB, and the payload is a JSON object carrying
            // the order id as a string.
            Revenue.newBuilder(
                departureDate.guestCount.toLong(),
                Currency.getInstance("RUB")
            ).withProductID(departureDate.getCode()).withQuantity(1).withPayload(
                "{\"OrderID\":\"" + departureDate.remark + "\"}"
            ).build().also {
                AppMetrica.reportRevenue(it)
            }
            if (presenter!!.tourCriteria != null && presenter!!.hotel != null) {
                val analyticsData = Bundle()
                if (presenter!!.hotel.country != null) {
                    analyticsData.putInt("country", (presenter!!.hotel.country.countryId.toInt()))
                }
                if (presenter!!.hotel.name != null) {
                    analyticsData.putString(
                        "hotel", presenter!!.hotel.name + "|" + presenter!!.hotel.hotelId
                    )
                }
                analyticsData.putInt("price", presenter!!.tour.getFullPrice())
                var cities = ""
                // Departure cities are joined with "|", e.g. "A|B". With none, the hotel's resort
                // name is used; with neither, the string stays empty.
                if (presenter!!.tourCriteria.getDepartureCities().size > 0) {
                    for (i in 0 until presenter!!.tourCriteria.getDepartureCities().size) {
                        if (i != 0) {
                            cities = StringUtils.concat(cities, "|")
                        }
                        cities = UiHelpers.newBuilder(cities)
                            .append((presenter!!.tourCriteria.getDepartureCities().get(i) as Resort).resortName)
                            .toString()
                    }
                } else if (presenter!!.hotel.resort != null) {
                    cities = presenter!!.hotel.resort.resortName
                }
                analyticsData.putString("country_region", cities)
                analyticsData.putString(
                    "dateFrom",
                    dateFormat.format(presenter!!.tourCriteria.getDateFrom())
                )
                analyticsData.putString(
                    "dateTo",
                    dateFormat.format(presenter!!.tourCriteria.getDateTo())
                )
                analyticsData.putInt("num_adults", presenter!!.tourCriteria.adults)
                analyticsData.putInt(
                    "num_children",
                    presenter!!.tourCriteria.children + presenter!!.tourCriteria.infants
                )
                analyticsData.putInt("from_city", presenter!!.tourCriteria.city.id)
                analyticsData.putInt("nights_from", presenter!!.tourCriteria.minNights)
                analyticsData.putInt("nights_to", presenter!!.tourCriteria.maxNights)
                analyticsData.putString("order_id", presenter!!.tour.remark)
                analyticsData.putInt("order_amount", presenter!!.tour.guestCount)
            }
        }
        val resultIntent = Intent()
        val departureDate = presenter!!.tour
        // The tour is flagged before it is returned to the caller in the result intent.
        departureDate.isCharter = true
        resultIntent.putExtra("TOUR", departureDate)
        resultIntent.putExtra("IS_LK", isCustomTouristMode)
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }
}
