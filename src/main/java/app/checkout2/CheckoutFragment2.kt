/*
 * Carries one tour order's tourist, contact and card data through the server's product, order and
 * payment steps. onCreateView picks OrderPaymentPresenter for a paid order and
 * CheckoutPaymentPresenter otherwise. The presenter's tour is the state that every step reads and
 * changes, and most changes end in presenter.hidePaymentStep to redraw the totals. Payment runs
 * from submitPayment through the concierge and insurance offers while dialogShowing is true, and
 * the CREATE_PAYMENT reply then opens the SBP dialog or submitCardDetails. Handler timers post a
 * task ten minutes after the last actualization, restart a 40-second idle task, and poll payment
 * status for up to 12 seconds.
 */
package app.checkout2

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.advert.ApiUrls
import app.base.FragmentCallback
import talvobex.ScreenCaptureHandler
import app.booking.OrderPaymentPresenter
import app.booking.TouristFormPresenter2
import app.common.builders.UiHelpers
import app.common.input.LayoutUtils
import app.controllers.CheckoutController
import app.delegates.CheckoutDialogListener as TaggedDelegate
import app.dialogs.PriceChangedDialog
import app.hotel.InfoDialogFragment
import app.loading.MediaHelper
import app.mapping.CharAppender
import app.parsing.RequestHelper
import app.search.FlagSupplier
import app.tickets.TicketClickHandler
import app.views.ViewUtils
import com.google.android.gms.internal.measurement.Z1_2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import net.cachapa.expandablelayout.ExpandableLayout
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.Tourist
import ru.zalrorio.app.dataclasses.Transfer
import ru.zalrorio.app.dataclasses.Visa
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.utils.CustomTypefaceSpan
import ru.zalrorio.app.widgets.EditTextWithError
import android.app.Activity
import android.os.Build
import android.text.Html
import app.base.ResponseObject
import app.base.SearchCallback
import app.booking.CommonUtils
import app.booking.tourist.CheckBoxToggleListener
import app.booking.tourist.CheckedActionListener
import app.delegates2.CheckoutDialogCallback as DelegatingCallback
import app.dialogs.ChangedDataDialog
import androidx.appcompat.app.AppCompatActivity
import app.strings.TextConcat
import app.util.url.UrlBuilder
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ErrorObject
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Route
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue
import java.util.Currency
import java.util.HashMap
import java.util.regex.Pattern
import app.analytics.EventBuilder
import app.tracking.EventBuilder as OrderEventBuilder
import app.bridge.BaseActivity
import app.dialogs.InsuranceOptionsDialog
import app.dialogs.PriceChangeDialog
import app.dialogs.ServiceRulesDialog
import app.filter3.TourFlightsFilterDialog
import app.flights.FlightsViewModel
import app.params.ParamMap
import app.params.RequestParams
import app.payment.sbp.SbpBankDialog
import app.util.StringUtils
import app.util7.WireFormatUtil
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.Resort
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Parcelable
import android.text.InputType
import android.view.ViewGroup
import app.actions.ActionClickListener
import app.booking.CheckoutPaymentPresenter
import app.config.RemoteConfig
import app.dialogs2.DateInputWatcher
import app.prefs.AbstractUntypedDecoder
import com.google.android.gms.analytics.Tracker as AnalyticsTracker
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Order
import android.widget.Toast
import app.dialogs.PaymentFailedDialog
import android.graphics.Color
import android.net.Uri
import app.analytics.AnalyticsHelper
import app.animation.AnimationHelper
import app.booking.CheckoutAnalytics
import app.browser.CustomTabsBuilder
import kotlin.math.abs
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.PaymentAnalytics
import app.search.CriteriaOptions
import ru.zalrorio.app.dataclasses.ExtraBaggage
import androidx.fragment.app.a_2
import androidx.fragment.app.t_2
import com.appsflyer.AppsFlyerLib
import app.dialogs.ConciergeDialog
import app.dialogs.TransferDetailsDialog
import app.parsing.TourJsonParser
import app.version.AppVersionCheckTask
import android.text.SpannableString
import app.utils.AppUtils
import java.util.Calendar

/**
 * Checkout screen. It lays out transfer choices for the selected route, the visa tourist list,
 * passport fields per tourist type, and the payment-type request. Most methods use presenter with
 * !!, so they must run only after it is set.
 *
 * Checkout screen for a single order. Its views, presenter and listeners are built once on the
 * first onCreateView, and later calls reuse them.
 *
 * Фрагмент экрана оформления заказа (checkout2).
 *
 * Receives every checkout response through onDestinationChosen. Each branch is chosen by a
 * substring of the request URL, so one response can pass through several branches in the order
 * written.
 *
 * Fills the booking form's hotel card, insurance blocks and date field from the presenter;
 * presenter and all lateinit views must be assigned before any method here runs.
 */
open class CheckoutFragment2 : Fragment(), SearchCallback, FragmentCallback {

    lateinit var textView1: TextView
    lateinit var relativeLayout1: RelativeLayout
    lateinit var bonusRow: RelativeLayout
    lateinit var linearLayout1: LinearLayout
    lateinit var expandableLayout1: ExpandableLayout
    lateinit var linearLayout2: LinearLayout
    lateinit var linearLayout3: LinearLayout
    lateinit var expandableLayout2: ExpandableLayout
    lateinit var textView2: TextView
    lateinit var linearLayout4: LinearLayout
    lateinit var textView3: TextView
    lateinit var textView4: TextView
    lateinit var linearLayout5: LinearLayout
    lateinit var textView5: TextView
    lateinit var relativeLayout2: RelativeLayout
    lateinit var textView6: TextView
    lateinit var imageView1: ImageView
    lateinit var relativeLayout3: RelativeLayout
    lateinit var textView7: TextView
    lateinit var textView8: TextView
    lateinit var imageView2: ImageView
    lateinit var view1: View
    lateinit var textView9: TextView
    lateinit var linearLayout6: LinearLayout
    lateinit var textView10: TextView
    var timestamp1 = 0L
    lateinit var textView11: TextView
    lateinit var linearLayout7: LinearLayout
    lateinit var view2: View
    var handler1: Handler? = null
    lateinit var textView12: TextView
    lateinit var textView13: TextView
    lateinit var textView14: TextView
    var task1: HandlerTask? = null
    lateinit var textView15: TextView
    lateinit var textView16: TextView
    lateinit var relativeLayout4: RelativeLayout
    lateinit var textView17: TextView
    lateinit var textView18: TextView
    lateinit var textView19: TextView
    lateinit var view3: View
    lateinit var relativeLayout5: RelativeLayout
    lateinit var relativeLayout6: RelativeLayout
    lateinit var textView20: TextView
    lateinit var view4: View
    lateinit var linearLayout8: LinearLayout
    lateinit var toggleButton: ToggleButton
    lateinit var view5: View
    lateinit var linearLayout9: LinearLayout
    lateinit var linearLayout10: LinearLayout
    lateinit var view6: View
    lateinit var linearLayout11: LinearLayout
    lateinit var linearLayout12: LinearLayout
    lateinit var textView21: TextView
    lateinit var view7: View
    lateinit var view8: View
    var list1: ArrayList<*>? = null
    lateinit var relativeLayout7: RelativeLayout
    lateinit var view9: View
    lateinit var view10: View
    var value6 = 0
    lateinit var editText1: EditText
    lateinit var view11: View
    lateinit var view12: View
    lateinit var view13: View
    lateinit var imageView3: ImageView
    lateinit var view14: View
    lateinit var view15: View
    lateinit var view16: View
    lateinit var textView22: TextView
    lateinit var view17: View
    lateinit var view18: View
    lateinit var textView23: TextView
    lateinit var textView24: TextView
    lateinit var textView25: TextView
    lateinit var checkBox1: CheckBox
    lateinit var textView26: TextView
    lateinit var textView27: TextView
    lateinit var textView28: TextView
    lateinit var view19: View
    lateinit var relativeLayout8: RelativeLayout
    lateinit var view20: View
    lateinit var textView29: TextView
    lateinit var linearLayout13: LinearLayout
    lateinit var linearLayout14: LinearLayout
    lateinit var view21: View
    lateinit var view22: View
    lateinit var linearLayout15: LinearLayout
    lateinit var textView30: TextView
    lateinit var view23: View
    var transfer1: Transfer? = null
    lateinit var linearLayout16: LinearLayout
    lateinit var view24: View
    lateinit var textView31: TextView
    var transfer2: Transfer? = null
    lateinit var rootView: View
    lateinit var textView32: TextView
    lateinit var view25: View
    lateinit var view26: View
    lateinit var linearLayout17: LinearLayout
    /**
     * Created only in onCreateView: OrderPaymentPresenter when the intent's Order is paid,
     * CheckoutPaymentPresenter otherwise. Nearly every method reads presenter.tour, so none of
     * them may run before onCreateView.
     */
    lateinit var presenter: TouristFormPresenter2

    /** The tourist form the saved-tourists picker was opened from. */
    @JvmField
    var selectedIndex = 0

    /** True while a tourist picked in the saved-tourists dialog is written into a form. */
    @JvmField
    var isTouristFilling = false
    lateinit var linearLayout18: LinearLayout
    lateinit var view27: View
    lateinit var view28: View
    lateinit var textView33: TextView
    lateinit var inflater: LayoutInflater
    lateinit var textView34: TextView
    lateinit var view29: View
    lateinit var view30: View
    lateinit var linearLayout19: LinearLayout
    lateinit var linearLayout20: LinearLayout
    lateinit var linearLayout21: LinearLayout
    lateinit var view31: View
    lateinit var textView35: TextView
    lateinit var textView36: TextView
    lateinit var textView37: TextView
    lateinit var textView38: TextView
    lateinit var view32: View
    lateinit var editText2: EditText
    lateinit var textView39: TextView
    lateinit var textView40: TextView
    var list2: ArrayList<*>? = null
    lateinit var view33: View
    lateinit var textView41: TextView
    lateinit var view34: View
    lateinit var expandableLayout3: ExpandableLayout
    lateinit var view35: View
    lateinit var view36: View
    lateinit var view37: View
    lateinit var inputField1: EditTextWithError
    lateinit var view38: View
    lateinit var view39: View
    lateinit var inputField2: EditTextWithError
    lateinit var scrollView: ScrollView
    lateinit var view40: View
    lateinit var imageView4: ImageView
    lateinit var inputField3: EditTextWithError
    lateinit var view41: View
    lateinit var imageView5: ImageView
    lateinit var inputField4: EditTextWithError
    lateinit var view42: View
    lateinit var imageView6: ImageView
    lateinit var inputField5: EditTextWithError
    lateinit var view43: View
    lateinit var imageView7: ImageView
    lateinit var inputField6: EditTextWithError
    lateinit var view44: View
    lateinit var imageView8: ImageView
    lateinit var view45: View
    var list3: ArrayList<*>? = null
    lateinit var view46: View
    lateinit var imageView9: ImageView
    lateinit var view47: View
    var list4: ArrayList<*>? = null
    lateinit var view48: View
    lateinit var textView42: TextView
    lateinit var view49: View
    lateinit var view50: View
    lateinit var textView43: TextView
    lateinit var linearLayout22: LinearLayout
    lateinit var view51: View
    lateinit var textView44: TextView
    lateinit var checkBox2: CheckBox
    lateinit var textView45: TextView
    lateinit var textView46: TextView
    var list5: ArrayList<*>? = null
    lateinit var relativeLayout9: RelativeLayout
    var flag1 = false
    lateinit var textView47: TextView
    var list6: ArrayList<*>? = null
    lateinit var checkBox3: CheckBox
    var timestamp2 = 0L
    lateinit var progressBar: ProgressBar
    var list7: ArrayList<*>? = null
    lateinit var textView48: TextView
    var flag2 = false
    lateinit var touristsBlock: LinearLayout
    var list8: ArrayList<*>? = null
    var handler2: Handler? = null
    var controller: CheckoutController? = null
    lateinit var cardView: CardView
    lateinit var textView49: TextView
    var task2: HandlerTask? = null
    lateinit var relativeLayout10: RelativeLayout
    lateinit var checkBox4: CheckBox
    lateinit var view52: View
    lateinit var relativeLayout11: RelativeLayout
    var flag3 = false
    var value1 = 0
    var flag4 = false
    var flag5 = false
    /**
     * True while the pay flow started by submitPayment is running. Response handlers and dialog
     * callbacks read it to chain the next upsell or order request instead of treating a reply as a
     * single product toggle. Errors, the SBP dialog, the agreement reset and price changes set it
     * back to false.
     */
    @JvmField
    var dialogShowing = false
    var flag6 = false
    var value2 = 0
    var value3 = -1
    var value4 = -1
    var flag7 = false
    var flag8 = false
    var value5 = 0
    var flag9 = false
    /**
     * previousFlagO and previousFlagN hold tour.closed and tour.locked as they were before the
     * last change in setTourOptionFlags, so a failed insurance request in onPageLoaded can put
     * them back.
     */
    @JvmField
    var previousFlagO = false
    @JvmField
    var previousFlagN = false
    var flag10 = true
    var flag11 = false
    @JvmField
    val priceCalculator: FlagSupplier = FlagSupplier(1)
    val animationHelper: AnimationHelper = AnimationHelper()
    val eventHandler = CheckoutEventHandler(this, 1)
    val actionListener = CheckoutActionListener(1, this)
    /**
     * fillAllTourists keeps it true for the whole fill, so setTourOptionFlags stores new flags
     * without starting an insurance recalculation for each field written.
     */
    @JvmField
    var isBindingTourists = false
    var flag12 = false

    companion object {
        @JvmStatic
        fun openOrderPage(bookingActivity: CheckoutFragment2) {
            if (bookingActivity.activity == null || !bookingActivity.isAdded) {
                return
            }
            MediaHelper.ensureInstance()
            MediaHelper.dismissFragment(bookingActivity.activity)
            // ORDER_URL is joined directly with "orderUuid=", so the query separator must come
            // from ORDER_URL itself. The request is an unsigned GET whose reply comes back to this
            // fragment.
            RequestHelper.startGetRequest(
                bookingActivity,
                bookingActivity.activity,
                ApiUrls.ORDER_URL + "orderUuid=" + bookingActivity.presenter.tour.note,
                false
            )
        }

        @JvmStatic
        fun showVisaRulesDialog(bookingActivity: CheckoutFragment2) {
            val fragmentManager = bookingActivity.requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val title = "Правила оформления визы в " + UIManager.toPrepositionalCase(bookingActivity.presenter.hotel.country.name)
            val description = bookingActivity.presenter.hotel.country.visa.description
            val infoDialogFragment = InfoDialogFragment()
            val args = Bundle()
            args.putString("TITLE", title)
            args.putString("DESCRIPTION", description)
            infoDialogFragment.setArguments(args)
            infoDialogFragment.showIn(transaction)
        }

        // The chosen document type must match the tourist's document, and every filled value must match its field.
        @JvmStatic
        fun isTouristDataValid(tourist: Tourist, touristView: View): Boolean {
            // Each clause ties one document label in the form's title view to one seatNumber:
            // Russian passport needs 2, birth certificate needs 3, and foreign passport needs 1.
            // Any other label passes this check. Example: the title "Российский паспорт" with
            // seatNumber 1 fails the first clause, so the method returns false at once.
            if ((!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Российский паспорт") || tourist.seatNumber == 2)
                && (!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Свидетельство о рождении") || tourist.seatNumber == 3)
                && (!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Заграничный паспорт") || tourist.seatNumber == 1)
            ) {
                // Labels other than birth certificate and Russian passport compare last name,
                // first name and one passport number field. The other branch compares expiry,
                // issuer, a different number field and nationality.
                if (!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Свидетельство о рождении")
                    && !LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Российский паспорт")
                ) {
                    // Empty tourist values are not compared, so a stored tourist with no data
                    // matches any form that has the right label.
                    var hasMismatch = false
                    if (!TextUtils.isEmpty(tourist.lastName)) {
                        if (!LayoutUtils.fieldTextEquals(touristView.findViewById<EditTextWithError>(2131362224), tourist.lastName)) hasMismatch = true
                    }
                    if (!TextUtils.isEmpty(tourist.firstName)) {
                        if (!LayoutUtils.fieldTextEquals(touristView.findViewById<EditTextWithError>(2131362221), tourist.firstName)) hasMismatch = true
                    }
                    if (!TextUtils.isEmpty(tourist.getPassportNumber())) {
                        if (!LayoutUtils.fieldTextEquals(touristView.findViewById<EditTextWithError>(2131362208), tourist.getPassportNumber())) hasMismatch = true
                    }
                    if (hasMismatch) {
                        return false
                    }
                } else {
                    var hasMismatch = false
                    if (!TextUtils.isEmpty(tourist.passportExpiry)) {
                        if (!LayoutUtils.fieldTextEquals(touristView.findViewById<EditTextWithError>(2131362223), tourist.passportExpiry)) hasMismatch = true
                    }
                    if (!TextUtils.isEmpty(tourist.passportIssuer)) {
                        if (!LayoutUtils.fieldTextEquals(touristView.findViewById<EditTextWithError>(2131362220), tourist.passportIssuer)) hasMismatch = true
                    }
                    if (!TextUtils.isEmpty(tourist.getPassportNumber())) {
                        if (!LayoutUtils.fieldTextEquals(touristView.findViewById<EditTextWithError>(2131362207), tourist.getPassportNumber())) hasMismatch = true
                    }
                    if (!TextUtils.isEmpty(tourist.nationality)) {
                        if (!LayoutUtils.fieldTextEquals(touristView.findViewById<EditTextWithError>(2131362222), tourist.nationality)) hasMismatch = true
                    }
                    if (hasMismatch) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun showRefreshDialog(bookingActivity: CheckoutFragment2) {
            if (bookingActivity.presenter is OrderPaymentPresenter) return
            val priceChangedDialog = PriceChangedDialog()
            val fragmentManager = bookingActivity.requireActivity().supportFragmentManager
            if (fragmentManager != null) {
                val transaction = fragmentManager.beginTransaction()
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state. A commit made that late is not kept in the saved state.
                transaction.add(0, priceChangedDialog, "Actualisation")
                priceChangedDialog.setCancelable(false)
                transaction.commitAllowingStateLoss()

                // commit only schedules the transaction, so a listener set right after it is in
                // place before the dialog attaches.
                priceChangedDialog.listener = TaggedDelegate(26, bookingActivity)
            }
            bookingActivity.bonusRow.setVisibility(View.GONE)
        }

        @JvmStatic
        fun scrollToFirstTourist(bookingActivity: CheckoutFragment2) {
            val top = bookingActivity.touristsBlock.getTop()
            // Example: touristsBlock top 200, the other view's top 1500 and density 3 give 200 +
            // 1500 − 300 = 1400 pixels.
            val floatY = bookingActivity.rootView.findViewById<View>(2131362963).getTop() + top - bookingActivity.resources.displayMetrics.density * 100.0f
            bookingActivity.scrollView.scrollTo(0, floatY.toInt())
        }
    }

    /**
     * Writes one saved Tourist into the form at index. Each null text is written as empty, so a
     * previous tourist's value does not remain in those fields. A form counts as a child form when
     * its title text contains "ребенок" (child). The passport number is also parsed as a
     * dd/MM/yyyy date, both for the presenter and for the child visa price.
     */
    fun fillTouristForm(touristFormView: View, tourist: Tourist, index: Int) {
        touristFormView.findViewById<CheckBox>(2131363572).setChecked(tourist.isActive)
        val lastName = tourist.lastName
        if (lastName != null) touristFormView.findViewById<EditTextWithError>(2131362224).setText(tourist.lastName) else touristFormView.findViewById<EditTextWithError>(
            2131362224
        ).setText("")
        val firstName = tourist.firstName
        if (firstName != null) touristFormView.findViewById<EditTextWithError>(2131362221).setText(tourist.firstName) else touristFormView.findViewById<EditTextWithError>(
            2131362221
        ).setText("")
        val patronymic = tourist.patronymic
        // Only a non-empty patronymic is written, in upper case.
        // presenter.updateDocumentNumberPattern then runs for this form.
        if (!TextUtils.isEmpty(patronymic)) {
            touristFormView.findViewById<TextView>(2131363966).text = tourist.patronymic!!.uppercase(Locale.getDefault())
            presenter.updateDocumentNumberPattern(touristFormView)
        }
        // The parsed date goes to presenter.onDateSelected together with the form index. Text that
        // is not in dd/MM/yyyy form only logs the ParseException and leaves the field as it was.
        if (tourist.getPassportNumber() != null) {
            try {
                val birthDateString = tourist.getPassportNumber()
                val date = SimpleDateFormat("dd/MM/yyyy").parse(birthDateString)
                presenter.onDateSelected(date, index, 0)
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
        } else touristFormView.findViewById<EditTextWithError>(2131362208).setText("")
        val birthDate = tourist.birthDate
        if (birthDate != null) touristFormView.findViewById<EditTextWithError>(2131362229).setText(tourist.birthDate) else touristFormView.findViewById<EditTextWithError>(
            2131362229
        ).setText("")
        val citizenship = tourist.citizenship
        if (citizenship != null) {
            touristFormView.findViewById<EditTextWithError>(2131362218).setText(tourist.citizenship)
        } else {
            touristFormView.findViewById<EditTextWithError>(2131362218).setText("")
        }
        // Gender 1 and gender 2 each check a pair of radio buttons. Any other value leaves the
        // radios untouched.
        if (tourist.gender == 1) {
            touristFormView.findViewById<RadioButton>(2131363173).setChecked(true)
            touristFormView.findViewById<RadioButton>(2131363174).setChecked(true)
        }
        if (tourist.gender == 2) {
            touristFormView.findViewById<RadioButton>(2131363171).setChecked(true)
            touristFormView.findViewById<RadioButton>(2131363172).setChecked(true)
        }
        val passportExpiry = tourist.passportExpiry
        if (passportExpiry != null) {
            touristFormView.findViewById<EditTextWithError>(2131362223).setText(tourist.passportExpiry)
        } else touristFormView.findViewById<EditTextWithError>(2131362223).setText("")
        val passportIssuer = tourist.passportIssuer
        if (passportIssuer != null) touristFormView.findViewById<EditTextWithError>(2131362220).setText(tourist.passportIssuer) else touristFormView.findViewById<EditTextWithError>(
            2131362220
        ).setText("")
        val nationality = tourist.nationality
        // When there is no nationality but both expiry and issuer are present, the checkbox is
        // ticked. This method never clears it.
        if (!TextUtils.isEmpty(nationality)) {
            touristFormView.findViewById<EditTextWithError>(2131362222).setText(tourist.nationality)
        } else {
            touristFormView.findViewById<EditTextWithError>(2131362222).setText("")
            if (!TextUtils.isEmpty(tourist.passportExpiry) && !TextUtils.isEmpty(tourist.passportIssuer)) touristFormView.findViewById<CheckBox>(
                2131362008
            ).setChecked(true)
        }
        val phone = tourist.phone
        // Seat type 3 never has the phone written, even when one is stored.
        if (phone != null && tourist.seatNumber != 3) {
            touristFormView.findViewById<EditTextWithError>(2131362228).setText(tourist.phone)
        } else touristFormView.findViewById<EditTextWithError>(2131362228).setText("")
        // The email goes into two fields of the same form.
        val email = tourist.email
        if (email != null) {
            touristFormView.findViewById<EditTextWithError>(2131362227).setText(tourist.email)
            touristFormView.findViewById<EditTextWithError>(2131362209).setText(tourist.email)
        } else {
            touristFormView.findViewById<EditTextWithError>(2131362227).setText("")
            touristFormView.findViewById<EditTextWithError>(2131362209).setText("")
        }
        // Adult forms (title without "ребенок" and seatNumber not 3) switch layout only when the
        // country allows a Russian passport. Then seatNumber 2 gets the Russian passport fields
        // and any other seatNumber gets the foreign passport fields.
        if (!touristFormView.findViewById<TextView>(2131364209).text.toString().lowercase(Locale.getDefault()).contains("ребенок") && tourist.seatNumber != 3) {
            if (UIManager.allowsRussianPassport(presenter.hotel.country.id)) {
                if (tourist.seatNumber == 2) setRussianPassportFields(touristFormView) else setForeignPassportFields(touristFormView)
            }
        } else {
            // For child forms where the country does not allow a Russian passport, an inactive
            // tourist gets the own-passport layout and an active one gets the parent's-passport
            // layout.
            if (!UIManager.allowsRussianPassport(presenter.hotel.country.id)) {
                if (!tourist.isActive) setChildPassportFields(touristFormView) else setParentPassportFields(touristFormView)
            } else {
                // Where the country allows a Russian passport, seatNumber 1 gets the foreign
                // passport hints. Otherwise the form gets the birth certificate layout, and the
                // certificate number is read from tourist.phone.
                if (tourist.seatNumber == 1) setPassportHints(touristFormView) else {
                    setBirthCertificateHints(touristFormView)
                    touristFormView.findViewById<TextView>(2131364209).text.toString().lowercase(Locale.getDefault()).contains("ребенок")
                    if (!TextUtils.isEmpty(tourist.phone)) {
                        // Splits the certificate number into its Roman numeral part, Cyrillic letters and digits.
                        val upperCase = tourist.phone!!.uppercase(Locale.getDefault())
                        var i = 0
                        var str2 = ""
                        // Example: "iv-мю 123456" in upper case gives "IV" (only X, V, I, L, C, D
                        // and M are kept before the first Cyrillic letter), then "МЮ" (letters А
                        // to Я before the first digit), then "123456". Other characters such as
                        // "-" and spaces are dropped, and Ё lies outside the А to Я range.
                        while (i < upperCase.length && (upperCase[i] < '\u0410' || upperCase[i] > '\u042F')) {
                            if (upperCase[i] == 'X' || upperCase[i] == 'V' || upperCase[i] == 'I' || upperCase[i] == 'L' || upperCase[i] == 'C' || upperCase[i] == 'D' || upperCase[i] == 'M') {
                                str2 = CharAppender.appendCharAt(UiHelpers.builderOf(str2), i, upperCase)
                            }
                            i++
                        }
                        var str3 = ""
                        // i carries over from one loop to the next, so each part starts where the
                        // previous part stopped.
                        while (i < upperCase.length && (upperCase[i] < '0' || upperCase[i] > '9')) {
                            if (upperCase[i] >= '\u0410' && upperCase[i] <= '\u042F') str3 = CharAppender.appendCharAt(UiHelpers.builderOf(str3), i, upperCase)
                            i++
                        }
                        var str4 = ""
                        while (i < upperCase.length) {
                            if (upperCase[i] >= '0' && upperCase[i] <= '9') str4 = CharAppender.appendCharAt(UiHelpers.builderOf(str4), i, upperCase)
                            i++
                        }
                        touristFormView.findViewById<EditTextWithError>(2131362211).setText(str2)
                        touristFormView.findViewById<EditTextWithError>(2131362212).setText(str3)
                        touristFormView.findViewById<EditTextWithError>(2131362210).setText(str4)
                    }
                }
            }

            if (tourist.isActive) touristFormView.findViewById<CheckBox>(2131363572).setChecked(true) else touristFormView.findViewById<CheckBox>(
                2131363572
            ).setChecked(false)
        }
        // For a child form with a non-empty number, the age is computed from that number parsed as
        // a dd/MM/yyyy birth date, counted up to today.
        if (touristFormView.findViewById<TextView>(2131364209).text.toString().lowercase(Locale.getDefault()).contains("ребенок") && tourist.getPassportNumber()!!.length > 0) {
            try {
                val tourData = presenter
                val visa: Visa? = tourData.hotel.country.visa
                // The visa price is shown only when the country's visa is required for children
                // and the criteria params type is 2. Otherwise the visa view is hidden.
                if (visa != null && visa.requiredForChildren && tourData.tourCriteria.params.type == 2) {
                    val visaPrice: Int
                    val age = UIManager.getFullYears(SimpleDateFormat("dd/MM/yyyy").parse(tourist.getPassportNumber()), Date())

                    // Age bands: under 6 uses infantPrice, 6 to 11 uses childPrice, and 12 or
                    // older uses adultPrice, each multiplied by rate and rounded. Example:
                    // childPrice 50, rate 90.5 and age 8 give 4525.
                    if (age < 6) {
                        visaPrice = Math.round((presenter.hotel.country.visa.infantPrice * presenter.hotel.country.visa.rate).toFloat())
                    }
                    else visaPrice = if (age >= 6 && age < 12) Math.round((presenter.hotel.country.visa.childPrice * presenter.hotel.country.visa.rate).toFloat())
                    else if (age >= 12) Math.round((presenter.hotel.country.visa.adultPrice * presenter.hotel.country.visa.rate).toFloat()) else 0

                    val textView = touristFormView.findViewById<TextView>(2131363733)
                    // The fixed prefix "Нужна виза - " is 13 characters long. Characters 0 to 13
                    // get the regular typeface and the first color, and 13 to the end gets the
                    // price's typeface and color.
                    val ss2 = SpannableStringBuilder("Нужна виза - " + visaPrice + " руб.")
                    ss2.setSpan(CustomTypefaceSpan(UIManager.regularTypeface), 0, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    ss2.setSpan(CustomTypefaceSpan(UIManager.customTypeface), 13, ss2.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    ss2.setSpan(ForegroundColorSpan(-13421773), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss2.setSpan(ForegroundColorSpan(resources.getColor(2131100511)), 13, ss2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textView.setText(ss2)
                } else touristFormView.findViewById<View>(2131363451).setVisibility(View.GONE)
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Fills the existing forms in order from tourists and stops at the first form that has no
     * tourist. Tourists beyond the number of forms are ignored. isBindingTourists is reset on both
     * exits.
     */
    fun fillAllTourists(tourists: ArrayList<*>) {
        isBindingTourists = true
        ArrayList<Any>()
        for (i in 0 until presenter.touristViews.size) {
            if (tourists.size > i) {
                val currentTourist = tourists[i] as Tourist
                fillTouristForm(presenter.touristViews[i] as View, currentTourist, i)
            } else {
                isBindingTourists = false
                return
            }
        }
        isBindingTourists = false
    }

    /**
     * Requests the flight specification product. The "&type=konkretization" suffix is what the
     * "konkretization" checks in the response handlers match.
     */
    fun requestTourDetails() {
        val url = app.ui.core.UrlBuilder.concat(StringBuilder(), ApiUrls.TOUR_DETAILS_URL, "&type=konkretization")
        RequestHelper.startSignedPost(activity, this, url, getFlightSpecificationUrl(), true)
    }

    /**
     * Runs when the saved-tourists list arrives. For each form, when Z1_2.J(activity) is true the
     * pick button is shown and gets a TicketClickHandler carrying the form's index. Otherwise the
     * button is hidden.
     */
    fun setupTouristButtons() {
        for (i in 0 until presenter.touristViews.size) {
            val touristView = presenter.touristViews[i] as View

            if (Z1_2.J(activity)) {
                ViewUtils.showChild(touristView, 2131363246, 0, 2131363246).setOnClickListener(
                    TicketClickHandler(this, i, 1)
                )
            }
            else touristView.findViewById<View>(2131363246).setVisibility(View.GONE)
        }
    }

    // Stores the new tour flags, remembering the previous ones, and recalculates unless forms are being filled.
    fun setTourOptionFlags(closedFlag: Boolean, lockedFlag: Boolean) {
        val bookingData = presenter
        val tour: Tour = bookingData.tour
        val currentClosed = tour.closed
        // Nothing happens when both flags are unchanged. Otherwise the old values are saved first,
        // so a failed insurance call can restore them.
        if (closedFlag != currentClosed || lockedFlag != tour.locked) {
            previousFlagO = currentClosed
            previousFlagN = tour.locked
            tour.closed = closedFlag
            tour.locked = lockedFlag
            // The insurance product is requested again only outside the pay flow and outside a
            // tourist fill.
            if (!dialogShowing && !isBindingTourists) bookingData.openInsuranceProduct()
        }
    }

    lateinit var luggageBlock: LinearLayout
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var discountView: TextView
    lateinit var dateView: TextView
    lateinit var cityBlock: LinearLayout
    lateinit var cityText2: TextView
    lateinit var addressBlock: LinearLayout
    lateinit var bookingNumberText: TextView
    lateinit var errorTextTwo: TextView
    lateinit var visaBlock: RelativeLayout
    lateinit var hiddenRow: RelativeLayout
    lateinit var visaHintText: TextView
    lateinit var visaTouristsContainer: LinearLayout
    lateinit var docsRowView: View
    lateinit var outboundTransferContainer: LinearLayout
    lateinit var returnTransferContainer: LinearLayout
    /**
     * The outbound transfer shown on the card: either the tour's chosen one or a suggestion.
     * updateTransferSelection clears it when the current route no longer offers it.
     */
    @JvmField
    var outboundTransfer: Transfer? = null
    @JvmField
    var returnTransfer: Transfer? = null
    lateinit var documentDetailsBlock: View
    lateinit var birthCertificateBlock: View
    lateinit var contentContainer: LinearLayout
    /**
     * Prepayment options, matched by index to checkBoxes. They start from the intent's
     * PREPAY_INFO_ARRAY, or an empty list when that is absent, and are replaced by priceList after
     * an actualization.
     */
    @JvmField
    var paymentDefinitions: ArrayList<FirstPayementDefinition>? = null
    lateinit var emailField: EditTextWithError
    lateinit var conciergeView: View
    lateinit var emailHiddenView: View
    lateinit var phoneField: EditTextWithError
    lateinit var birthDivider: View
    lateinit var addIcon: ImageView
    lateinit var extrasRowView: View
    lateinit var pendingList: ArrayList<Tourist>
    lateinit var checkIcon2: ImageView
    lateinit var citizenDivider: View
    /**
     * Visa rows built by fillTouristList, in the same order as presenter.touristViews.
     * countValidPassengers pairs the two lists by index.
     */
    lateinit var flightList: ArrayList<View>
    lateinit var errorDivider: View
    lateinit var agreeCheckBox2: CheckBox
    lateinit var countryText2: TextView
    /**
     * Prepayment option checkboxes. Index i belongs to paymentDefinitions[i] and
     * insuranceOptionViews[i].
     */
    lateinit var checkBoxes: ArrayList<CheckBox>

    /** The payment options' expandable details and price pills, parallel to checkBoxes. */
    lateinit var mealList: ArrayList<ExpandableLayout>
    lateinit var baggageList: ArrayList<TextView>

    /** The price lines of the transfer, the extra baggage and the operator's margin. */
    lateinit var baggageBlock: LinearLayout
    lateinit var bookingHintText: TextView
    lateinit var addressSubBlock: LinearLayout
    lateinit var taxText2: TextView
    lateinit var taxText: TextView
    lateinit var countryDivider: View
    lateinit var notesBlock: View
    lateinit var childHintText: TextView
    lateinit var discountText: TextView
    lateinit var durationText: TextView
    lateinit var bonusValueText: TextView
    lateinit var conciergeSummaryBlock: RelativeLayout
    lateinit var pageTracker: ScreenCaptureHandler
    lateinit var feeText: TextView
    @JvmField
    var checkoutStarted = false
    /**
     * Minimum months of passport validity from the PASSPORT_VALIDITY reply. 0 means no
     * requirement, and the warnings stay hidden.
     */
    @JvmField
    var passportValidityMonths = 0
    /**
     * True only while onPageLoaded ticks the agreement box for agreeReset. requestPayment does
     * nothing while it is set.
     */
    @JvmField
    var confirmRow = false

    /**
     * Rebuilds the outbound and return transfer cards for the current route. Outbound transfers
     * are looked up in route.flightSegments and return transfers in route.transfers, both matched
     * by id with case ignored.
     */
    fun updateTransferSelection() {
        docsRowView.visibility = View.GONE
        // The status banner is refreshed before any early return.
        val status = FlagSupplier.buildTourStatus(presenter!!.tour, false, app.criteria.CriteriaOptions(activity, 3, false))
        errorDivider.visibility = status.visibility
        countryText2.text = status.message
        val tour = presenter!!.tour
        // cabinClass 2 leaves the transfer block hidden.
        if (tour.cabinClass == 2) return

        tour.routes
        // Runs only when routeIndex is within range and the tour has a rank of 0 or less, a
        // passenger limit other than 1, or is refundable.
        if (tour.routes.size > tour.routeIndex && (tour.rank <= 0 || tour.passengerLimit != 1 || tour.refundable)) {
            var regenerateTransfer = false
            val route = tour.routes[tour.routeIndex]

            // if the route offers no transfers, the block stays hidden
            if (route.transfers.size > 0 || route.flightSegments.size > 0) {
                docsRowView.setVisibility(View.VISIBLE)
                // drop the tour's transfers that the route no longer offers
                if (tour.outboundTransfer != null) {
                    // A chosen transfer whose id the route no longer lists is removed from the
                    // tour. Once both checks are done, the transfer product is requested again if
                    // anything was removed.
                    var found = false
                    for (i in route.flightSegments.indices)
                        if (route.flightSegments[i].id.equals(tour.outboundTransfer.id, ignoreCase = true)) found = true

                    if (!found) {
                        tour.outboundTransfer = null
                        regenerateTransfer = true
                    }
                }
                if (tour.returnTransfer != null) {
                    var found = false
                    for (i in route.transfers.indices)
                        if (route.transfers[i].id.equals(tour.returnTransfer.id, ignoreCase = true)) found = true

                    if (!found) {
                        tour.returnTransfer = null
                        regenerateTransfer = true
                    }
                }

                if (regenerateTransfer) presenter!!.openTransferProduct(true)

                // same for the fragment's own transfers
                if (outboundTransfer != null) {
                    var found = false
                    for (i in route.flightSegments.indices) if (route.flightSegments[i].id.equals(outboundTransfer!!.id, ignoreCase = true)) found = true

                    if (!found) outboundTransfer = null
                }
                if (returnTransfer != null) {
                    var found = false
                    for (i in route.transfers.indices) if (route.transfers[i].id.equals(returnTransfer!!.id, ignoreCase = true)) found = true

                    if (!found) returnTransfer = null
                }

                var to: View? = null
                var from: View? = null

                // a transfer already chosen for the tour is shown as chosen
                val outbound = tour.outboundTransfer
                if (outbound != null) {
                    outbound.selected = true
                    to = UIManager.createTransferView(activity, tour.outboundTransfer, false)
                    if (to != null) {
                        outboundTransfer = tour.outboundTransfer
                        outboundTransferContainer.removeAllViews()
                        outboundTransferContainer.addView(to)
                    }
                } else if (route.flightSegments.size > 0) {
                    var transfer = outboundTransfer
                    if (transfer == null) { // take the last individual transfer, else the first one
                        var i = 0
                        // Example: types group, individual, group, individual pick index 3. With
                        // no "individual" type the index stays 0.
                        for (j in route.flightSegments.indices) if (route.flightSegments[j].type.equals("individual", ignoreCase = true)) i = j

                        transfer = route.flightSegments[i]
                    }
                    // A suggested transfer is marked as not selected, while one already on the
                    // tour is marked as selected above.
                    transfer.selected = false
                    to = UIManager.createTransferView(activity, transfer, false)

                    if (to != null) {
                        outboundTransferContainer.visibility = View.VISIBLE
                        outboundTransfer = transfer
                        outboundTransferContainer.removeAllViews()
                        outboundTransferContainer.addView(to)
                    }
                } else outboundTransferContainer.visibility = View.GONE

                val returnT = tour.returnTransfer
                if (returnT != null) {
                    returnT.selected = true
                    from = UIManager.createTransferView(activity, tour.returnTransfer, true)
                    if (from != null) {
                        returnTransfer = tour.returnTransfer
                        returnTransferContainer.removeAllViews()
                        returnTransferContainer.addView(from)
                    }
                } else if (route.transfers.size > 0) {
                    var transfer = returnTransfer
                    if (transfer == null) { // take the last individual transfer, else the first one
                        var i = 0
                        for (j in route.transfers.indices) if (route.transfers[j].type.equals("individual", ignoreCase = true)) i = j

                        transfer = route.transfers[i]
                    }
                    transfer.selected = false
                    from = UIManager.createTransferView(activity, transfer, true)
                    if (from != null) {
                        returnTransferContainer.visibility = View.VISIBLE
                        returnTransfer = transfer
                        returnTransferContainer.removeAllViews()
                        returnTransferContainer.addView(from)
                    }
                } else returnTransferContainer.visibility = View.GONE

                // if we create views, attach onclick listeners
                if (to != null) {
                    // The integer tells the shared listener which button was tapped: choice 0 or 1
                    // for outbound or return, and codes 0 to 3 for the price and route-details
                    // buttons of each card.
                    to.findViewById<View>(R.id.transfer_choice_button).setOnClickListener(TransferChoiceClickListener(this, route, 0))
                    to.findViewById<View>(R.id.price_view).setOnClickListener(TourTransferClickListener(this, tour, 0))
                    to.findViewById<View>(R.id.route_details_button).setOnClickListener(TourTransferClickListener(this, tour, 1))
                }
                if (from != null) {
                    from.findViewById<View>(R.id.transfer_choice_button).setOnClickListener(TransferChoiceClickListener(this, route, 1))
                    from.findViewById<View>(R.id.price_view).setOnClickListener(TourTransferClickListener(this, tour, 2))
                    from.findViewById<View>(R.id.route_details_button).setOnClickListener(TourTransferClickListener(this, tour, 3))
                }
            }
            // The totals are redrawn whenever the route check passed, even if the route had no
            // transfers.
            presenter!!.hidePaymentStep()
        }
    }

    /**
     * Sends the chosen payment type (1, 4 or 5 from selectedPaymentType) for the tour. Type 5 also
     * sends the firstPaymentDefinitionId of the checked prepayment option; if several are checked,
     * the last one wins.
     */
    fun requestPayment(value: Int) {
        if (!confirmRow) {
            var bnplproduct = ""
            if (value == 5) for (i in checkBoxes.indices) {
                val cb = checkBoxes[i]
                if (cb.isChecked) {
                    val found = paymentDefinitions!![i]
                    bnplproduct = "&firstPaymentDefinitionId=" + found.paymentType
                }
            }
            RequestHelper.startSignedPost(
                activity,
                this,
                ApiUrls.paymentTypeUrl,
                "uuid=" + presenter!!.tour.operatorName + "&paymentType=" + value + bnplproduct,
                true
            )
        }
    }

    fun fillTouristList() {
        val visa = presenter!!.hotel.country.visa
        // The visa block appears only when the country needs a visa, the destination type is 2,
        // and this is not an order payment.
        if (visa != null && visa.needed && presenter!!.tourCriteria.destination.type == 2 && presenter !is OrderPaymentPresenter) {
            visaBlock.visibility = View.VISIBLE
            if (presenter!!.hotel.country.visa.hasProcessingTime && presenter!!.tourCriteria.visaTerms != null) {
                // Days left are the processing days minus UIManager.daysBetween(departure date,
                // now).
                val passedOut = UIManager.daysBetween(presenter!!.tour.departureDate, Date())
                val mdays: Int = presenter!!.tourCriteria.visaTerms.processingDays - passedOut
                val text = StringBuilder("Если у туристов нет виз, рекомендуем перенести дату вылета на %d ")
                // Russian plural form for the number of days
                var dayWord = "дней"
                // Russian plural for the day count: 10 to 19 keep "дней". Otherwise a last digit
                // of 1 gives "день", 2 to 4 give "дня", and the rest give "дней". Examples: 21
                // gives "день", 12 gives "дней", 23 gives "дня", 25 gives "дней".
                if (mdays < 10 || mdays > 19) {
                    when (mdays % 10) {
                        0, 5, 6, 7, 8, 9 -> {}
                        1 -> dayWord = "день"
                        else -> dayWord = "дня"
                    }
                }
                visaHintText.setText(String.format(TextConcat.concat(text, dayWord, ", чтобы успеть ее оформить."), mdays))
            } else {
                visaHintText.setText("Пожалуйста, заполните данные туристов, чтобы мы могли рассчитать стоимость услуги")
            }

            flightList = ArrayList<View>()
            var totalPrice = 0

            // One row per pending tourist. A change of the row's checkbox goes to
            // CheckedActionListener code 2, and tapping the row toggles the checkbox.
            for (i in pendingList.indices) {
                val view = requireActivity().layoutInflater.inflate(R.layout.tourist_list_row, null)
                val tourist = pendingList[i]
                val nameView = view.findViewById<TextView>(R.id.tourist_list_row_name)
                val check = view.findViewById<CheckBox>(R.id.tourist_checkbox_to_bonus)
                val price = view.findViewById<TextView>(R.id.tourist_list_row_bonus_price)
                UrlBuilder.appendAndSetText(StringBuilder().append(tourist.lastName).append(" "), tourist.firstName, nameView)
                // tourist.age is what is shown as the price here. 0 shows "бесплатно!" (free);
                // other values are grouped by the default locale, for example 4525 becomes "4,525
                // руб." in an English locale.
                val visa_price = tourist.age
                if (visa_price != 0) {
                    price.text = String.format("%,d руб.", Math.round(visa_price.toFloat()))
                } else {
                    price.text = "бесплатно!"
                }
                totalPrice += tourist.age
                check.setOnCheckedChangeListener(CheckedActionListener(2, this, view))

                view.findViewById<View>(R.id.tourist_list_check_row_root).setOnClickListener(CheckBoxToggleListener(check, 1))

                visaTouristsContainer.addView(view)
                flightList.add(view)
                UIManager.remeasure(visaTouristsContainer)
            }

            // The total adds up the same values, so if every tourist is free the total also shows
            // "бесплатно!".
            if (totalPrice != 0) bonusValueText.text = String.format(
                "%,d руб.",
                Math.round(totalPrice.toFloat())
            )
            else bonusValueText.text = "бесплатно!"
        } else visaBlock.visibility = View.GONE
    }

    /**
     * Returns true only after it has finished the activity for a non-recoverable ErrorObject. A
     * recoverable error or any other response returns false, and the caller continues.
     */
    fun handleErrorResponse(response: ResponseObject?): Boolean {
        if ((response != null) && (response is ErrorObject)) {
            val errorResponse = response
            if (!errorResponse.recoverable) {
                finishWithTourAbsent()
                return true
            }
        }
        return false
    }

    /**
     * Used when onCreateView finds the view and presenter already built. It locks email and phone,
     * rebuilds the tourist forms only on request, and sets the passport validity text.
     */
    fun updatePassportState(updateData: Boolean) {
        if (Z1_2.J(activity)) RequestHelper.startGetRequest(
            this,
            activity,
            ApiUrls.formDataUrl,
            true
        )

        emailField.isEnabled = false
        phoneField.isEnabled = false

        if (updateData) {
            presenter!!.buildTouristForms()
        }

        conciergeSummaryBlock.visibility = View.VISIBLE
        contentContainer.visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.touristform2_addtourist).visibility = View.GONE
        // The message needs a country id and a non-zero month count; 1 gives "месяца" and any
        // other count gives "месяцев". addressBlock is hidden in both cases.
        if (!UIManager.isEmpty(presenter!!.hotel.country.id) && (passportValidityMonths != 0)) {
            addressBlock.visibility = View.GONE
            errorTextTwo.text = "Срок действия паспорта должен быть не менее " + passportValidityMonths + " месяц" + (if (passportValidityMonths == 1) "а" else "ев") + " на момент окончания поездки"
        } else {
            addressBlock.visibility = View.GONE
        }
    }

    /**
     * Applies the route picked in a route change. A negative index means the tour is gone, and the
     * activity finishes with IS_ABSENT set to true.
     */
    fun handleTourResult(selectedIndex: Int, tour: Tour?, route: Route?) {
        if ((activity != null) && isAdded) {
            if (selectedIndex >= 0) {
                tour!!.selectRoute(selectedIndex)
                val selectedRoute = presenter!!.tour.routes[presenter!!.tour.routeIndex]
                var differentFlight = false
                // the flights differ if the leg counts differ or a leg's date or time changed
                if ((route != null) && (route.outboundLegs.size > 0) && (route.inboundLegs.size > 0)) {
                    if ((selectedRoute.outboundLegs.size != route.outboundLegs.size) || (selectedRoute.inboundLegs.size != route.inboundLegs.size)) differentFlight =
                        true
                    else {
                        // Legs with a missing date on either side are not compared. The loops
                        // index selectedRoute by the old route's indices, and the count check
                        // above keeps those indices within range.
                        for (i in route.outboundLegs.indices) if (!route.outboundLegs[i].isDateMissing && !selectedRoute.outboundLegs[i].isDateMissing && (!route.outboundLegs[i].startDate.equals(
                                selectedRoute.outboundLegs[i].startDate,
                                ignoreCase = true
                            ) || !route.outboundLegs[i].startTime.equals(
                                selectedRoute.outboundLegs[i].startTime,
                                ignoreCase = true
                            ))
                        ) differentFlight = true
                        for (i in route.inboundLegs.indices)
                            if (!route.inboundLegs[i].isDateMissing && !selectedRoute.inboundLegs[i].isDateMissing &&
                                (!route.inboundLegs[i].startDate.equals(selectedRoute.inboundLegs[i].startDate, ignoreCase = true) ||
                                        !route.inboundLegs[i].startTime.equals(selectedRoute.inboundLegs[i].startTime, ignoreCase = true))
                            ) differentFlight = true
                    }
                }

                // A changed flight opens ChangedDataDialog with IS_ABSENT false, reporting through
                // DelegatingCallback code 7, and the method returns.
                if (differentFlight) {
                    val fragMgr = (activity as AppCompatActivity).supportFragmentManager
                    val ft = CommonUtils.beginTransaction(fragMgr, fragMgr)

                    // flights changed: show the dialog
                    val newDialog = ChangedDataDialog()
                    val myBundle = Bundle()
                    myBundle.putBoolean("IS_ABSENT", false)
                    newDialog.setArguments(myBundle)
                    newDialog.listener = DelegatingCallback(7, this)
                    ft.d(0, newDialog, "RouteChanged", 1)
                    ft.k(true, true)
                    return
                }
            } else {
                val i = CommonUtils.buildBooleanExtraIntent("IS_ABSENT", true)
                requireActivity().setResult(Activity.RESULT_OK, i)
                requireActivity().finish()
            }
        }
    }

    /**
     * Shows the birth-date row and the foreign passport wording in place of the citizenship row.
     */
    fun setForeignPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.GONE, R.id.touristform2_bod, View.VISIBLE)
        (UrlBuilder.setVisibilityAndFind(myView, R.id.passport_field_label, View.VISIBLE, R.id.passport_field_warning) as TextView).text =
            "Введите данные в точности как в заграничном паспорте"
        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("Заграничный паспорт")
    }

    /**
     * Shows extrasRowView and hides citizenDivider only when no form has the Russian passport
     * title and no form has the domestic citizen radio checked. This method never reverses that
     * change.
     */
    fun updateDocumentsVisibility() {
        for (i in presenter!!.touristViews.indices) {
            if (LayoutUtils.textEqualsIgnoreCase(presenter!!.touristViews[i].findViewById<TextView>(R.id.passport_field_title), "Российский паспорт"))
                return

            if (presenter!!.touristViews[i].findViewById<RadioButton>(R.id.touristform2_citizendomestic).isChecked) return
        }

        // no tourist uses a Russian passport
        citizenDivider.visibility = View.GONE
        extrasRowView.visibility = View.VISIBLE
    }

    /**
     * Russian passport layout: the citizenship row is visible, the birth-date row is hidden, the
     * domestic passport data is shown, and both slovarino views are hidden.
     */
    fun setRussianPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.VISIBLE, R.id.touristform2_bod, View.GONE)
        (UrlBuilder.setVisibilityAndFind(myView, R.id.passport_field_label, View.VISIBLE, R.id.passport_field_warning) as TextView).text =
            "Введите данные в точности как в российском паспорте"
        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("Российский паспорт")
        myView.findViewById<View>(R.id.dom_passport_data).visibility = View.VISIBLE
        UrlBuilder.setVisibilities(
            myView,
            R.id.slovarino_warning,
            View.GONE,
            R.id.slovarino_data,
            View.GONE
        )
    }

    /**
     * The ScreenCaptureHandler is created only on API level 34 and up. onStart and onStop use the
     * same level check before touching pageTracker.
     */
    fun trackCheckoutPage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            pageTracker = ScreenCaptureHandler(
                "tourCheckoutPage",
                null
            )
        }
    }

    /**
     * Layout for a child entered in a parent's passport. The certificate and school warnings are
     * hidden, and the number field is relabelled for the parent's passport.
     */
    fun setParentPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.GONE, R.id.touristform2_bod, View.VISIBLE)
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_label,
            View.VISIBLE,
            R.id.passport_field_hint,
            View.GONE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_block,
            View.VISIBLE,
            R.id.passport_field_title_warning,
            View.GONE
        )

        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("Вписан в паспорт родителей")

        myView.findViewById<View>(R.id.school_student_warn).visibility = View.GONE
        UrlBuilder.setVisibilities(
            myView,
            R.id.certificate_field_label,
            View.GONE,
            R.id.certificate_field_title_warning,
            View.GONE
        )

        UrlBuilder.setVisibilities(myView, R.id.touristform2_atnow_right, View.GONE, R.id.touristform2_atnow_left, View.VISIBLE)

        val textThrd = UrlBuilder.setVisibilityAndFind(
            myView,
            R.id.passport_indomestic_label,
            View.GONE,
            R.id.passport_field_warning
        ) as TextView
        textThrd.text = "Введите данные в точности как в заграничном паспорте"
        myView.findViewById<TextView>(R.id.passport_indomestic_title)
            .setText("Номер паспорта родителя")
        // The required-field asterisk is added only when passengerLimit is not 1.
        if (presenter!!.tour.passengerLimit != 1)
            myView.findViewById<TextView>(R.id.passport_indomestic_title)
                .append(Html.fromHtml("<font color=#e84f08> *</font> "))
    }

    /**
     * Layout for a child with their own passport. The school warning, the certificate rows and
     * both "atnow" rows are shown, and the number field asks for the foreign passport series and
     * number, always marked as required.
     */
    fun setChildPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.GONE, R.id.touristform2_bod, View.VISIBLE)
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_label,
            View.VISIBLE,
            R.id.passport_field_hint,
            View.GONE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_block,
            View.VISIBLE,
            R.id.passport_field_title_warning,
            View.GONE
        )

        UrlBuilder.setVisibilities(
            myView,
            R.id.school_student_warn,
            View.VISIBLE,
            R.id.certificate_field_label,
            View.VISIBLE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.certificate_field_title_warning,
            View.VISIBLE,
            R.id.touristform2_atnow_left,
            View.VISIBLE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_indomestic_label,
            View.VISIBLE,
            R.id.touristform2_atnow_right,
            View.VISIBLE
        )

        (myView.findViewById<View>(R.id.passport_field_warning) as TextView).text =
            "Введите данные в точности как в заграничном паспорте"
        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("У ребенка есть свой паспорт")
        myView.findViewById<TextView>(R.id.passport_indomestic_title)
            .setText("Серия и номер загранпаспорта")
        myView.findViewById<TextView>(R.id.passport_indomestic_title)
            .append(Html.fromHtml("<font color=#e84f08> *</font> "))
    }
    /**
     * Checked means payment type 4. It gets its real box in the swap made in onCreateView.
     */
    @JvmField
    var agreeCheckBox3: CheckBox? = null
    lateinit var birthInput: EditTextWithError
    lateinit var cardCvvField: EditTextWithError
    lateinit var cardNumberField: EditTextWithError
    /**
     * Idle runnable that restartIdleTimer posts.
     */
    @JvmField
    var dialogAdapter: FragmentTaskRunnable? = null
    var familyIcon: ImageView? = null
    var goFamily: LinearLayout? = null
    var hasFamily = false
    var stepSub: TextView? = null
    var activeTouristIndex: Int = 0
    lateinit var dividerView: View
    lateinit var promoInput: EditText
    var textInput: EditText? = null
    lateinit var baggageContainer: LinearLayout
    lateinit var containerLayout2: RelativeLayout
    var emailInput: EditTextWithError? = null
    var stepText: TextView? = null
    lateinit var dateText: TextView
    var basePaymentLabel: TextView? = null
    lateinit var promoIcon: ImageView
    lateinit var discountDivider: View
    var dateRowView: View? = null
    var chevronView: View? = null
    var docTypeText: TextView? = null
    lateinit var contentDivider: View
    /**
     * Set once when the view is first built, and sent to the SBP dialog.
     */
    var checkoutStartTime: Long = 0
    lateinit var covidView: View
    var birthHintView: TextView? = null
    lateinit var codeView: TextView
    var bankDetailsView: View? = null
    lateinit var birthDateField: EditTextWithError
    lateinit var loadingView: View
    var bookingViewPrice: TextView? = null
    lateinit var dateView2: TextView
    var infoCard2: LinearLayout? = null
    lateinit var bookingText: TextView
    lateinit var installmentToggle: ToggleButton
    var promoIconView: View? = null
    lateinit var bookingRow: RelativeLayout
    var priceDivider: View? = null
    var dividerView2: View? = null
    lateinit var birthRow: RelativeLayout
    lateinit var dateDivider: View
    /**
     * True when SBP is the chosen way to pay. selectSbpPayment and showSbpOptions set it;
     * selectCardPayment and resetPaymentMethodSelection clear it.
     */
    @JvmField
    var insuranceChecked = false
    /**
     * Views of the prepayment options, matched by index to checkBoxes.
     */
    lateinit var insuranceOptionViews: ArrayList<View>
    /**
     * Starts at -1; in onPageLoaded it is only ever set to 0.
     *
     * -1 means no value came with the order. Only a positive value from the order in onCreateView
     * replaces it.
     *
     * -1 means the price has not arrived yet. It is reset to -1 when the visa product is removed
     * and the insurance options are unlocked.
     *
     * A value of -1 means the price is unknown. continueToUpsells offers an insurance only when
     * its price is above zero.
     */
    @JvmField
    var baseInsurancePrice = -1
    /**
     * Cancellation insurance price. It is set by the CANCELLATION_INSURANCE_PRICE reply and by an
     * express order's minStay, and reset to -1 on visa removal.
     */
    @JvmField
    var cancellationInsuranceAmount = -1
    /**
     * Runs the idle task. It is created once in onCreateView.
     */
    @JvmField
    var delayHandler: Handler? = null
    @JvmField
    var delayedTask: DelayedAction2? = null
    /**
     * Runs the expiry task. It is created on first use by scheduleDelayedTask.
     */
    @JvmField
    var uiHandler: Handler? = null

    fun openTermsPage() {
        val term = ApiUrls.TERMS_PAGE
        RequestHelper.startGetRequest(this, activity, term, false)
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE. These are the hints for a child without Russian
     * citizenship.
     */
    fun setPassportHints(view: View) {
        app.url.UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0)
        app.url.UrlBuilder.setVisibilities(view, 2131363344, 0, 2131364021, 8)
        view.findViewById<TextView>(2131363794).text = "Введите данные в точности как в заграничном паспорте"
        view.findViewById<TextView>(2131364027).text = "Нет российского гражданства"
    }

    /**
     * Request body for adding or removing the concierge product:
     * "uuid=<operatorName>&type=ConciergeProduct".
     */
    fun getConciergeProductUrl(): String {
        val concat = StringUtils.concat("uuid=" + presenter!!.tour.operatorName, "&type=ConciergeProduct")
        return concat
    }

    /**
     * Birth certificate layout. The title view is set to "Свидетельство о рождении", which
     * isTouristDataValid later reads.
     */
    fun setBirthCertificateHints(view: View) {
        app.url.UrlBuilder.setVisibilities(view, 2131363384, 0, 2131363271, 8)
        (app.url.UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131364027) as TextView).text = "Свидетельство о рождении"
        view.findViewById<View>(2131363707).visibility = View.GONE
        app.url.UrlBuilder.setVisibilities(view, 2131362901, 8, 2131362715, 0)
    }

    /**
     * Same body shape as getConciergeProductUrl, with type FlightSpecificationProduct.
     */
    fun getFlightSpecificationUrl(): String {
        val concat = StringUtils.concat("uuid=" + presenter!!.tour.operatorName, "&type=FlightSpecificationProduct")
        return concat
    }

    /**
     * Reports IS_TOUR_ABSENT true with RESULT_OK and closes the activity. It does nothing when the
     * fragment is detached.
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
     * If neither box is checked the result is 5, the prepayment-option type whose share comes from
     * firstPaymentDefinition.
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
        // Example: a last update 9 minutes ago gives a delay of 60000 ms. A last update 12 minutes
        // ago gives a negative value, which is raised to 1000.
        val updatedTime = presenter!!.tour.updatedTime
        // ten minutes after the last actualization, but not sooner than in one second
        scheduleDelayedTask(Math.max(1000L, updatedTime + 600000L - System.currentTimeMillis()))
    }

    /**
     * Checks agreeCheckBox3 first, then the first checked prepayment option, and falls back to
     * agreeCheckBox2 even when that box is unchecked.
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
     * Keeps at most one pending DelayedAction2 with code 6. The handler and task are created on
     * first use; later calls cancel the pending post before posting again with the new delay.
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
     * null when the options were never built or none is checked. When several are checked, the
     * last one wins.
     */
    val firstPaymentDefinition: FirstPayementDefinition?
        get() {
            if (!::checkBoxes.isInitialized) {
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
     * newPrice is the price difference that the CREATE_PAYMENT handler passes in. The dialog
     * cannot be cancelled.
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
     * Counts tourists whose visa checkbox is ticked and whose form's number field is valid.
     * flightList row i is paired with form i, and the method returns 0 before any visa rows exist.
     */
    fun countValidPassengers(): Int {
        if (!::flightList.isInitialized) {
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

    /**
     * Offers medical insurance in InsuranceOptionsDialog, with this fragment set as its listener.
     */
    fun openInsuranceDialog() {
        val sfm = (requireActivity() as BaseActivity).getSupportFragmentManager()
        val transaction = CommonUtils.beginTransaction(sfm, sfm)
        // When tour.isClosed, baseInsurancePrice is subtracted from the price. Example: guestCount
        // 120000 and baseInsurancePrice 3000 give 117000.
        val insurancePrice = if (presenter!!.tour.isClosed) (presenter!!.tour.guestCount - baseInsurancePrice) else (presenter!!.tour.guestCount)
        val definition = firstPaymentDefinition
        // The first-payment share comes from the checked prepayment option, or from
        // tour.coefficient when none is checked.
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
     * Requests country info for the departure city, operator and departure date. A missing hotel
     * country is taken from the criteria, then from the tour; if neither has one, nothing is sent.
     */
    fun requestCountryData() {
        if (::presenter.isInitialized && presenter!!.tourCriteria != null && presenter!!.hotel != null) {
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
            // countryId is sent twice, once as countryId and once as id. The date is sent as
            // yyyy-MM-dd.
            urlBuilder.append(ApiUrls.COUNTRY_INFO).append("countryId=").append(presenter!!.hotel.country.countryId).append("&departureCity=")
                .append(presenter!!.tourCriteria.city.id).append("&operatorId=").append(presenter!!.tour.getOperatorOrNew().operatorId)
                .append("&departureDate=").append(SimpleDateFormat("yyyy-MM-dd").format(presenter!!.tour.getDepartureDate()))
                .append("&id=").append(presenter!!.hotel.country.countryId)
            RequestHelper.startGetRequest(this, activity, urlBuilder.toString(), false)
        }
    }

    /**
     * Passes the tour and hotel to the flights dialog through the activity-scoped
     * FlightsViewModel. Target request code 1 is the code onActivityResult checks for.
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
     * Posts dialogAdapter again 40 seconds ahead and cancels the earlier post. It does nothing
     * before onCreateView creates delayHandler. onTourSelected calls it for every reply.
     */
    fun restartIdleTimer() {
        if (delayHandler != null) {
            delayHandler!!.removeCallbacks(dialogAdapter)
            delayHandler!!.postDelayed(dialogAdapter, 40000)
        }
    }

    /**
     * Opens the SBP bank choice at most once at a time, guarded by the "selectSbpBank" tag.
     * dialogShowing is cleared first.
     */
    fun showSbpBankDialog() {
        dialogShowing = false
        if (activity != null && requireActivity().getSupportFragmentManager().findFragmentByTag("selectSbpBank") == null) {
            val fm = requireActivity().getSupportFragmentManager()
            val transaction = fm.beginTransaction()
            // Order payments send the current time as the last actualization time.
            var updatedTimeInMillis = presenter!!.tour.updatedTime
            val isFromOrder = presenter is OrderPaymentPresenter
            if (isFromOrder) {
                updatedTimeInMillis = System.currentTimeMillis()
            }
            // Amount: an order with a non-zero total pays guestCount minus that total. Otherwise a
            // positive share from the checked option scales guestCount. Examples: 100000 with an
            // order total of 40000 gives 60000; 100000 with a share of 0.3 gives 30000.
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
     * The card check passes at once when agreeCheckBox3 is checked. Otherwise the card number must
     * pass the Luhn check, the CVV must be 3 characters and 3 digits, the expiry must pass
     * isExpiryDateValid, and birthDateField must hold 1 to 26 characters from digits, Latin
     * letters, "-", "/", space, "_" or ".". Passing also recolours cardView.
     */
    val isCardFormValid: Boolean
        get() {
            if (agreeCheckBox3!!.isChecked) return true
            if (!presenter!!.isLuhnValid(cardNumberField!!.text.toString())) {
                return false
            }
            if (cardCvvField!!.getTextLength() != 3 || UIManager.digitsOnly(cardCvvField!!.text.toString()).length != 3) {
                return false
            }
            if (!isExpiryDateValid()) {
                return false
            }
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

    /**
     * Offers cancellation insurance in ServiceRulesDialog. It is built like openInsuranceDialog
     * but uses cancellationInsuranceAmount and isCancellationInsuranceAdded.
     */
    fun openBaseInsuranceDialog() {
        val sfm = (requireActivity() as BaseActivity).getSupportFragmentManager()
        val transaction = CommonUtils.beginTransaction(sfm, sfm)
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
     * Expects "MM/YY" in birthInput: exactly 5 characters, year digits that parse, and a month no
     * higher than 12. "13/27" fails, "09/2a" fails through the exception, and "00/27" passes
     * because only the upper bound is checked.
     */
    fun isExpiryDateValid(): Boolean {
        try {
            val rawDate = birthInput!!.text.toString()
            if (rawDate.length != 5) {
                return false
            }

            // Parsed only so that non-digits throw; the value is not kept.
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
     * Partial payment means SBP is chosen (insuranceChecked is true) and agreeCheckBox3 is not
     * checked.
     */
    val isPartialPayment: Boolean
        get() = insuranceChecked && !agreeCheckBox3!!.isChecked

    /**
     * Sends an add or remove for the concierge product only when the requested state differs from
     * tour.isShared. onDestinationChosen handles the reply.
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
     * Final step after a successful payment. Analytics are sent only when agreeCheckBox3 is
     * unchecked. The tour is then marked isCharter and returned together with IS_LK as the
     * activity result, which closes the screen.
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
            // checkout_date is the departure date plus tour.duration days.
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
                    app.url.UrlBuilder.logFirebaseEvent(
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
                    app.url.UrlBuilder.logFirebaseEvent(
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


            // The transaction id falls back to operatorName when note is null, or when note is
            // empty and operatorName is set.
            var note = departureDate.note
            if (note == null || (note.length == 0 && departureDate.operatorName != null)) {
                note = departureDate.operatorName
            }
            val pageView = RequestParams("checkout")
            pageView.put("&ti", note)
            // This is checkout step 6; onCreateView sends step 2. A separate purchase hit follows,
            // with the base price added to the product.
            pageView.put("&cos", 6.toString())
            val pageViewBuilder = EventBuilder(2)
            pageViewBuilder.addProduct(params)
            pageViewBuilder.productAction = pageView
            val tagTracker = ZalrorioApplication.tagTracker
            tagTracker.set("&cu", "RUB")
            tagTracker.setScreenName("Payement")
            tagTracker.send(pageViewBuilder.build())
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
            // The revenue is guestCount in RUB, with the order remark in the payload.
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
        departureDate.isCharter = true
        resultIntent.putExtra("TOUR", departureDate)
        resultIntent.putExtra("IS_LK", isCustomTouristMode)
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    // Layout views
    var articleText: TextView? = null
    lateinit var medicalInsuranceBlock: RelativeLayout
    lateinit var containerLayout: LinearLayout
    @JvmField
    var contactExpander: ExpandableLayout? = null
    var infoBlock: LinearLayout? = null
    lateinit var cardBlock: LinearLayout
    lateinit var expandableDetails: ExpandableLayout
    var serverErrorsBlock: LinearLayout? = null
    lateinit var headerText: TextView
    var passportFieldsBlock: LinearLayout? = null
    lateinit var fareText: TextView
    var fareRowTwo: RelativeLayout? = null
    var headerValue: TextView? = null
    lateinit var arrowIcon: ImageView
    lateinit var bottomPanel: RelativeLayout
    var countryText3: TextView? = null
    var foreignCountryText: TextView? = null
    lateinit var checkIcon: ImageView
    @JvmField
    var flightDivider2: View? = null
    lateinit var phoneHint: TextView
    @JvmField
    var childCountText: TextView? = null
    var surchargeText: TextView? = null
    var contactBlock2: LinearLayout? = null
    @JvmField
    var passportDivider: View? = null
    var flightText: TextView? = null
    var cityText: TextView? = null
    lateinit var insuranceText: TextView
    lateinit var cardExtraTitle: TextView
    var cardExpiryIcon: TextView? = null
    lateinit var covidRow: RelativeLayout
    var summaryText: TextView? = null
    var payButtonText2: TextView? = null
    var innerDivider: View? = null
    var dialogOverlay: RelativeLayout? = null
    var lastfour: RelativeLayout? = null
    var payButtonText: TextView? = null
    var addonsView: View? = null
    var allowToggle: ToggleButton? = null
    var freeOptionsBlock: View? = null
    lateinit var bottomContainer: LinearLayout
    var coronaBlockTwo: View? = null
    var serverErrorBlock: LinearLayout? = null
    lateinit var contactBlock: LinearLayout
    lateinit var cardLogoImage: ImageView
    lateinit var cardHintLayout: View
    var nameDivider: RelativeLayout? = null
    var giftProgressBar: View? = null
    var cardFooterDivider: View? = null
    @JvmField
    var nameField: EditText? = null
    lateinit var conciergeHiddenView: View
    var actionIcon: ImageView? = null
    var bottomDivider: View? = null
    var userTo: View? = null
    lateinit var footerDivider2: View
    lateinit var couponHintView: TextView
    var sectionDivider3: View? = null
    var flightInfoBlock: View? = null
    var cardIcon: TextView? = null
    lateinit var errorValueOne: TextView
    var freeOptionsLabel: TextView? = null
    var tourDatesText: TextView? = null
    var errorValue4: TextView? = null
    var serverErrorsTitle: TextView? = null
    lateinit var promoBlockView: View
    lateinit var hotelNameView: TextView
    var luggageBlock2: LinearLayout? = null
    var bottomContainer2: LinearLayout? = null
    var residencyDivider: View? = null
    lateinit var errorBlock: LinearLayout
    var priceText: TextView? = null
    var moneyDivider: View? = null
    var topLayout: LinearLayout? = null
    var flightDivider: View? = null
    var insuranceText2: TextView? = null
    var operatorText: TextView? = null
    var bottomDivider2: View? = null
    lateinit var discountBlock: LinearLayout
    var errorBlock2: LinearLayout? = null
    var cardFooterDivider2: View? = null
    var paidFeeDivider: View? = null
    var totalText: TextView? = null
    var mealText: TextView? = null
    var gapDivider: View? = null
    var optionsBlock: LinearLayout? = null
    var priceBlock: LinearLayout? = null
    @JvmField
    var hotelInfoView: View? = null
    @JvmField
    var roomText: TextView? = null
    var noteText: TextView? = null
    var statusText: TextView? = null
    var prepayText: TextView? = null
    var predictionRow: View? = null
    @JvmField
    var detailsBirthField: EditText? = null
    @JvmField
    var titleText: TextView? = null
    var guestsDividerView: View? = null
    var subtitleText: TextView? = null
    var bottomDivider3: View? = null
    @JvmField
    var freeOptionsExpander: ExpandableLayout? = null
    lateinit var couponErrorView: TextView
    var footerRowView: View? = null
    var scrollView2: ScrollView? = null
    var childRowView: View? = null
   lateinit var hotelImage: ImageView // Фото отеля
    var ratingStar3: ImageView? = null
    var sectionDivider2: View? = null
    var ratingStar5: ImageView? = null
    var cardExpiryField: EditTextWithError? = null
    var freeSlotView: View? = null
    var ratingStar4: ImageView? = null
    var cardCvvField2: EditTextWithError? = null
    var topDivider: View? = null
    var ratingStar2: ImageView? = null
    var middleDivider: View? = null
    var paymentDivider: View? = null
    var ratingStar1: ImageView? = null
    var summaryRowView: View? = null
    var totalRowView: View? = null
    var detailsText: TextView? = null
    var fareRowView: View? = null
    var headerDivider: View? = null
    var requiredLabelText: TextView? = null
    var paymentBlock: LinearLayout? = null
    var optionsDivider: View? = null
    var topicText: TextView? = null
    @JvmField
    var agreeCheckBox: CheckBox? = null
    var warningText: TextView? = null
    var departureText: TextView? = null
    var detailsNameField: RelativeLayout? = null
    var arrivalText: TextView? = null
    var allowCheckBox: CheckBox? = null
    var bonusText: TextView? = null
    /**
     * Taken from the intent's IS_HOT_TOUR. It only changes the product_type that is reported.
     */
    @JvmField
    var hotToursMode = false
    var promoText: TextView? = null
    lateinit var discountRow: RelativeLayout
    var isDataSaved = false
    val emailWatcher = FormTextWatcher(this, 1)
    val layoutListener = CheckoutLayoutListener(1, this)

    /**
     * Runs the whole setup only once. Because onCreate sets retainInstance, a later call finds
     * rootView and presenter already built and only refreshes the passport state before returning
     * the same view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (::rootView.isInitialized && ::presenter.isInitialized) {
            updatePassportState(false)
        } else {
            rootView =
                inflater.inflate(
                    2131558626,
                    container,
                    false
                )
            // Screen start time, later passed to the SBP dialog.
            checkoutStartTime = System.currentTimeMillis()

            this.inflater = inflater
            // agreeCheckBox is still null at this point. agreeCheckBox3 gets its real box in the
            // swap made after the check listeners are attached.
            agreeCheckBox3 = agreeCheckBox
            flightList = ArrayList<View>()

            // The key, trailing space included, must match the sender's key exactly. With no Order
            // extra, CheckoutPaymentPresenter is used and no order fields are read.
            val tour = requireActivity().intent.extras!!.getParcelable<Order>("ORDER ")
            hotToursMode = requireActivity().intent.extras!!.getBoolean("IS_HOT_TOUR")

            headerText = rootView!!.findViewById<TextView>(2131363728)
            emailField = rootView!!.findViewById<EditTextWithError>(2131362217)
            phoneField = rootView!!.findViewById<EditTextWithError>(2131362233)
            hotelImage = rootView!!.findViewById<ImageView>(2131362527)
            ratingStar3 = rootView!!.findViewById<ImageView>(2131362626)
            ratingStar5 = rootView!!.findViewById<ImageView>(2131362628)
            ratingStar4 = rootView!!.findViewById<ImageView>(2131362627)
            ratingStar2 = rootView!!.findViewById<ImageView>(2131362625)
            ratingStar1 = rootView!!.findViewById<ImageView>(2131362624)
            detailsText = rootView!!.findViewById<TextView>(2131363895)
            departureText = rootView!!.findViewById<TextView>(2131363768)
            arrivalText = rootView!!.findViewById<TextView>(2131363787)
            progressBar = rootView!!.findViewById<ProgressBar>(2131363127)
            requiredLabelText = rootView!!.findViewById<TextView>(2131364064)
            topicText = rootView!!.findViewById<TextView>(2131363831)
            priceBlock = rootView!!.findViewById<LinearLayout>(2131362940)
            articleText = rootView!!.findViewById<TextView>(2131363794)
            containerLayout = rootView!!.findViewById<LinearLayout>(2131362754)
            cardBlock = rootView!!.findViewById<LinearLayout>(2131362839)
            headerValue = rootView!!.findViewById<TextView>(2131364007)
            countryText3 = rootView!!.findViewById<TextView>(2131363791)
            phoneHint = rootView!!.findViewById<TextView>(2131363790)
            cardExtraTitle = rootView!!.findViewById<TextView>(2131363988)
            summaryText = rootView!!.findViewById<TextView>(2131363854)
            dialogOverlay = rootView!!.findViewById<RelativeLayout>(2131363361)
            cityBlock = rootView!!.findViewById<LinearLayout>(2131362885)
            nameDivider = rootView!!.findViewById<RelativeLayout>(2131363362)
            nameField = rootView!!.findViewById<EditText>(2131362234)
            // The promo code field, under the names the promo steps read it by.
            promoCodeField = nameField!!
            promoInput = nameField!!
            promoCodeInput = nameField
            actionIcon = rootView!!.findViewById<ImageView>(2131362585)
            couponHintView = rootView!!.findViewById<TextView>(2131364092)
            cardIcon = rootView!!.findViewById<TextView>(2131364097)
            tourDatesText = rootView!!.findViewById<TextView>(2131364098)
            docsRowView = rootView!!.findViewById<RelativeLayout>(2131363324)
            titleText = rootView!!.findViewById<TextView>(2131362019)
            statusText = rootView!!.findViewById<TextView>(2131363982)
            luggageBlock = rootView!!.findViewById<LinearLayout>(2131362884)
            discountView = rootView!!.findViewById<TextView>(2131364095)
            scrollView2 = rootView!!.findViewById<ScrollView>(2131363555)
            scrollView = scrollView2!!
            bookingRow = rootView!!.findViewById<RelativeLayout>(2131363423)
            cardNumberField = rootView!!.findViewById<EditTextWithError>(2131362226)
            emailInput = rootView!!.findViewById<EditTextWithError>(2131362216)
            cardExpiryField = rootView!!.findViewById<EditTextWithError>(2131362215)
            cardCvvField2 = rootView!!.findViewById<EditTextWithError>(2131362213)
            priceText = rootView!!.findViewById<TextView>(2131363924)
            bottomContainer2 = rootView!!.findViewById<LinearLayout>(2131362811)
            contentContainer = rootView!!.findViewById<LinearLayout>(2131362961)
            contactBlock2 = rootView!!.findViewById<LinearLayout>(2131362857)
            cityText = rootView!!.findViewById<TextView>(2131364280)
            cardExpiryIcon = rootView!!.findViewById<TextView>(2131364022)
            touristsBlock = rootView!!.findViewById<LinearLayout>(2131362964)
            prepayText = rootView!!.findViewById<TextView>(2131364270)
            foreignCountryText = rootView!!.findViewById<TextView>(2131364281)
            subtitleText = rootView!!.findViewById<TextView>(2131363985)
            visaHintText = rootView!!.findViewById<TextView>(2131364271)
            serverErrorsBlock = rootView!!.findViewById<LinearLayout>(2131362738)
            cardView = rootView!!.findViewById<CardView>(2131362109)
            lastfour = rootView!!.findViewById<RelativeLayout>(2131363358)
            allowToggle = rootView!!.findViewById<ToggleButton>(2131363573)
            passportFieldsBlock = rootView!!.findViewById<LinearLayout>(2131362862)
            surchargeText = rootView!!.findViewById<TextView>(2131364050)
            flightText = rootView!!.findViewById<TextView>(2131364051)
            coronaBlockTwo = rootView!!.findViewById<View>(2131362113)
            cardLogoImage = rootView!!.findViewById<ImageView>(2131362117)
            giftProgressBar = rootView!!.findViewById<View>(2131362119)
            checkIcon2 = rootView!!.findViewById<ImageView>(2131362111)
            bottomDivider = rootView!!.findViewById<View>(2131363300)
            sectionDivider3 = rootView!!.findViewById<View>(2131363302)
            errorValueOne = rootView!!.findViewById<TextView>(2131363641)
            errorValue4 = rootView!!.findViewById<TextView>(2131363642)
            promoBlockView = rootView!!.findViewById<View>(2131363299)
            residencyDivider = rootView!!.findViewById<View>(2131363301)
            moneyDivider = rootView!!.findViewById<View>(2131363721)
            flightDivider = rootView!!.findViewById<View>(2131363722)
            bottomDivider2 = rootView!!.findViewById<View>(2131363913)
            cardFooterDivider2 = rootView!!.findViewById<View>(2131363910)
            topLayout = rootView!!.findViewById<LinearLayout>(2131362808)
            operatorText = rootView!!.findViewById<TextView>(2131363915)
            errorBlock2 = rootView!!.findViewById<LinearLayout>(2131362809)
            mealText = rootView!!.findViewById<TextView>(2131363916)
            dividerView = rootView!!.findViewById<View>(2131363304)
            middleDivider = rootView!!.findViewById<View>(2131362116)
            summaryRowView = rootView!!.findViewById<View>(2131363349)
            fareRowView = rootView!!.findViewById<View>(2131364011)
            val extraLayout = rootView!!.findViewById<RelativeLayout>(2131363355)
            paymentBlock = rootView!!.findViewById<LinearLayout>(2131362854)
            agreeCheckBox = rootView!!.findViewById<CheckBox>(2131361994)
            agreeCheckBox2 = rootView!!.findViewById<CheckBox>(2131362022)
            promoText = rootView!!.findViewById<TextView>(2131364036)
            containerLayout2 = rootView!!.findViewById<RelativeLayout>(2131363275)
            medicalInsuranceBlock = rootView!!.findViewById<RelativeLayout>(2131363345)
            contactExpander = rootView!!.findViewById<ExpandableLayout>(2131362191)
            expandableDetails = rootView!!.findViewById<ExpandableLayout>(2131362193)
            fareText = rootView!!.findViewById<TextView>(2131364030)
            insuranceText = rootView!!.findViewById<TextView>(2131363807)
            arrowIcon = rootView!!.findViewById<ImageView>(2131362465)
            checkIcon = rootView!!.findViewById<ImageView>(2131362459)
            childCountText = rootView!!.findViewById<TextView>(2131364210)
            passportDivider = rootView!!.findViewById<View>(2131363194)
            predictionRow = rootView!!.findViewById<View>(2131363234)
            bookingText = rootView!!.findViewById<TextView>(2131363640)
            bottomDivider3 = rootView!!.findViewById<View>(2131363233)
            couponErrorView = rootView!!.findViewById<TextView>(2131363720)
            insuranceText2 = rootView!!.findViewById<TextView>(2131364152)
            emailHiddenView = rootView!!.findViewById<View>(2131363308)
            covidRow = rootView!!.findViewById<RelativeLayout>(2131363455)
            payButtonText2 = rootView!!.findViewById<TextView>(2131364276)
            payButtonText = rootView!!.findViewById<TextView>(2131364277)
            freeOptionsBlock = rootView!!.findViewById<View>(2131363452)
            serverErrorBlock = rootView!!.findViewById<LinearLayout>(2131362962)
            cardHintLayout = rootView!!.findViewById<View>(2131362864)
            cardFooterDivider = rootView!!.findViewById<View>(2131362863)
            addIcon = rootView!!.findViewById<ImageView>(2131363341)
            userTo = rootView!!.findViewById<View>(2131363276)
            flightInfoBlock = rootView!!.findViewById<View>(2131363347)
            val leftLabel = rootView!!.findViewById<TextView>(2131364019)
            val rightLabel = rootView!!.findViewById<TextView>(2131364020)
            freeOptionsLabel = rootView!!.findViewById<TextView>(2131363877)
            serverErrorsTitle = rootView!!.findViewById<TextView>(2131364052)
            hotelNameView = rootView!!.findViewById<TextView>(2131364049)
            detailsNameField = rootView!!.findViewById<RelativeLayout>(2131363453)
            allowCheckBox = rootView!!.findViewById<CheckBox>(2131362039)
            fallbackCheckBox = allowCheckBox!!
            bonusText = rootView!!.findViewById<TextView>(2131364279)
            discountRow = rootView!!.findViewById<RelativeLayout>(2131363288)
            dateRowView = rootView!!.findViewById<View>(2131362495)
            loadingView = rootView!!.findViewById<View>(2131363309)
            paidFeeDivider = rootView!!.findViewById<View>(2131363223)
            bonusValueText = rootView!!.findViewById<TextView>(2131363738)
            gapDivider = rootView!!.findViewById<View>(2131363911)
            hotelInfoView = rootView!!.findViewById<View>(2131363912)
            roomText = rootView!!.findViewById<TextView>(2131363889)
            bonusRow = rootView!!.findViewById<RelativeLayout>(2131363220)
            infoBlock = rootView!!.findViewById<LinearLayout>(2131362722)
            dateView = rootView!!.findViewById<TextView>(2131363983)
            dateView2 = rootView!!.findViewById<TextView>(2131363984)
            bottomContainer = rootView!!.findViewById<LinearLayout>(2131362784)
            contactBlock = rootView!!.findViewById<LinearLayout>(2131362782)
            fareRowTwo = rootView!!.findViewById<RelativeLayout>(2131363242)
            bottomPanel = rootView!!.findViewById<RelativeLayout>(2131363392)
            flightDivider2 = rootView!!.findViewById<View>(2131363360)
            innerDivider = rootView!!.findViewById<View>(2131362107)
            addonsView = rootView!!.findViewById<View>(2131363724)
            conciergeHiddenView = rootView!!.findViewById<View>(2131362126)
            footerDivider2 = rootView!!.findViewById<View>(2131364235)
            totalText = rootView!!.findViewById<TextView>(2131364258)
            discountBlock = rootView!!.findViewById<LinearLayout>(2131362956)
            noteText = rootView!!.findViewById<TextView>(2131363694)
            optionsBlock = rootView!!.findViewById<LinearLayout>(2131362708)
            dateDivider = rootView!!.findViewById<View>(2131362128)
            luggageBlock2 = rootView!!.findViewById<LinearLayout>(2131362952)
            errorBlock = rootView!!.findViewById<LinearLayout>(2131362951)
            detailsBirthField = rootView!!.findViewById<EditText>(2131362214)
            guestsDividerView = rootView!!.findViewById<View>(2131362737)
            freeOptionsExpander = rootView!!.findViewById<ExpandableLayout>(2131362189)
            footerRowView = rootView!!.findViewById<View>(2131364031)
            birthCertificateBlock = rootView!!.findViewById<View>(2131362861)
            childRowView = rootView!!.findViewById<View>(2131364005)
            extrasRowView = rootView!!.findViewById<View>(2131362847)
            sectionDivider2 = rootView!!.findViewById<View>(2131364033)
            freeSlotView = rootView!!.findViewById<View>(2131364035)
            topDivider = rootView!!.findViewById<View>(2131364039)
            paymentDivider = rootView!!.findViewById<View>(2131364040)
            totalRowView = rootView!!.findViewById<View>(2131362793)
            headerDivider = rootView!!.findViewById<View>(2131362848)
            optionsDivider = rootView!!.findViewById<View>(2131362129)
            warningText = rootView!!.findViewById<TextView>(2131364291)
            // The same views under the names the rest of the screen reads them by: the ids that the
            // railway checkout and CheckoutFragment give the same role.
            hotelName = detailsText!!
            locationText = departureText!!
            datesText = arrivalText!!
            imageProgress = progressBar
            star1 = ratingStar3!!
            star2 = ratingStar5!!
            star3 = ratingStar4!!
            star4 = ratingStar2!!
            star5 = ratingStar1!!
            hotelTypeText = roomText!!
            errorDivider = optionsDivider!!
            countryText2 = warningText!!
            infoRow = fareRowTwo!!
            outboundTransferContainer = luggageBlock2!!
            titleView = headerValue!!
            subtitleView = countryText3!!
            baggageContainer = luggageBlock
            amountView = discountView
            dateHintText = prepayText!!
            baggageBlock = discountBlock
            bookingHintText = totalText!!
            countryText = flightText!!
            dateText = surchargeText!!
            bookingNumberText = promoText!!
            durationText = cardExtraTitle
            addressBlock2 = bottomContainer2!!
            amountText = tourDatesText!!
            codeView = summaryText!!
            cardFieldsLayout = cardBlock
            hintText = insuranceText
            dateText2 = subtitleText!!
            addressBlock = contactBlock2!!
            errorTextTwo = cardExpiryIcon!!
            conciergeSummaryBlock = bookingRow
            citizenDivider = summaryRowView!!
            // Rows whose click selects SBP or the card (ClickListener 3 and 6).
            sbpOptionView = birthCertificateBlock
            cardOptionView = childRowView!!
            childrenRowView = cardOptionView
            // Views no other screen places: the layout's unread views of the same kind.
            onlineCardNote = middleDivider!!
            birthDivider = onlineCardNote
            conciergeView = innerDivider!!
            offlinePanel = summaryRowView!!
            bankTransferPanel = predictionRow!!
            partPaymentBackground = cardHintLayout
            discountView2 = bottomDivider3!!
            cardFormLayout = topLayout!!
            addressSubBlock = errorBlock2!!
            cardExtraBlock = optionsBlock!!
            taxText2 = mealText!!
            cardTitle = operatorText!!
            childHintText = noteText!!
            discountText = bonusText!!
            addConciergeText = payButtonText!!
            addMedicalInsuranceText = cardIcon!!
            addExtraInsuranceText = serverErrorsTitle!!
            medicalInsuranceAddedView = bottomDivider!!
            medicalInsuranceLoadingView = sectionDivider3!!
            medicalInsuranceZeroPriceView = residencyDivider!!
            extraInsuranceBlock = freeOptionsBlock!!
            extraInsuranceAddedView = bottomDivider2!!
            extraInsuranceLoadingView = cardFooterDivider2!!
            extraInsuranceZeroPriceView = gapDivider!!
            installmentToggle = allowToggle!!
            cardExtraDivider = sectionDivider2!!
            hiddenRow = dialogOverlay!!
            birthRow = dialogOverlay!!
            documentsBlock2 = priceBlock!!
            extraBaggageContainer = paymentBlock
            errorBlockView = paymentBlock
            returnTransferContainer = serverErrorsBlock!!

            // A paid order gets OrderPaymentPresenter, and the header is hidden. Everything else,
            // including a missing order, gets CheckoutPaymentPresenter.
            if (tour != null && tour.isPaid) {
                presenter = OrderPaymentPresenter(this)
                headerText!!.setVisibility(View.GONE)
            } else {
                presenter = CheckoutPaymentPresenter(this)
            }

            val accountEmail =
                AbstractUntypedDecoder.getStringPref(requireActivity(), "EMAIL")
            // Marketing subscription lookup for the stored email, with the email URL-encoded.
            RequestHelper.startGetRequest(
                this,
                requireActivity(),
                ApiUrls.subscriptionUrl + "?email=" + URLEncoder.encode(
                    accountEmail
                ) + "&scope=marketing", false
            )

            if (tour != null) {
                presenter!!.order = tour

                // A positive minStay on an express order becomes cancellationInsuranceAmount. The
                // promo case below does the same for baseInsurancePrice from rooms.
                if (tour.isExpress) {
                    val insuranceFromExpress: Int = tour.minStay
                    if (insuranceFromExpress > 0) {
                        cancellationInsuranceAmount = insuranceFromExpress
                    }
                }
                if (tour.isPromo) {
                    val promoRoomPrice: Int = tour.rooms
                    if (promoRoomPrice > 0) {
                        baseInsurancePrice = promoRoomPrice
                    }
                }
            }
            val zalrorioTour: Tour = presenter!!.tour
            FirebaseAnalytics.getInstance(requireActivity()).a(Bundle(), "order_tour_click")
            AppMetrica.reportEvent("order tour click")

            // Checkout analytics hit with the tour as its product.
            val hit: ParamMap = ParamMap()
            hit.put("id", zalrorioTour.code)
            hit.put("nm", zalrorioTour.getHotelOrNew().name)
            hit.put("qt", Integer.toString(1))
            hit.put("br", zalrorioTour.getOperatorOrNew().name)
            hit.put("ca", zalrorioTour.getCountryOrNew().name)

            // "&cos" is the checkout step number. This screen sends step 2 when it opens and step
            // 6 on payment.
            val hitTwo: RequestParams = RequestParams("checkout")
            hitTwo.put("&cos", Integer.toString(2))

            val builder: OrderEventBuilder = OrderEventBuilder(2)
            builder.addParams(hit)
            builder.params = hitTwo
            val tracker: AnalyticsTracker = ZalrorioApplication.tracker
            tracker.set("&cu", "RUB")
            tracker.setScreenName("Order")
            tracker.send(builder.build())

            // Each CheckoutClickListener3 gets its own integer, which selects the action; the same
            // class serves codes 0 to 29 across the layout.
            footerDivider2!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        0
                    )
                )
            addonsView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    1
                )
            )
            cityText!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    2
                )
            )
            payButtonText2!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    3
                )
            )
            couponHintView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    4
                )
            )
            (nameField)!!.setOnEditorActionListener(
                CheckoutEditorListener(
                    this,
                    1
                )
            )
            (nameField)!!.addTextChangedListener(
                FormTextWatcher(
                    this,
                    0
                )
            )
            nameDivider!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    5
                )
            )
            docsRowView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    6
                )
            )
            fareRowView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    7
                )
            )
            fareText!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    8
                )
            )
            agreeCheckBox!!.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
            agreeCheckBox2!!.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
            // The listeners name the boxes the other way round: listener 0's box (type 1) is agreeCheckBox2,
            // listener 1's box (type 4, PayLate) is agreeCheckBox3.
            agreeCheckBox3 = agreeCheckBox2
            agreeCheckBox2 = agreeCheckBox!!

            medicalInsuranceBlock!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        9
                    )
                )
            containerLayout2!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    10
                )
            )

            fareText!!
                .setOnLongClickListener(
                    TestFillLongClickListener(
                        0,
                        this
                    )
                )

            cardNumberField!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
            emailInput!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
            cardExpiryField!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
            cardCvvField2!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)

            // emailWatcher (FormTextWatcher code 1) watches all four card fields. Each field also
            // gets its own watcher and focus listener codes.
            cardNumberField!!.addTextWatcher(emailWatcher)
            cardExpiryField!!.addTextWatcher(emailWatcher)
            emailInput!!.addTextWatcher(emailWatcher)
            cardCvvField2!!.addTextWatcher(emailWatcher)
            cardNumberField!!.addTextWatcher(
                FormTextWatcher(
                    this,
                    5
                )
            )
            cardNumberField!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    0
                )
            )
            cardNumberField!!.addTextWatcher(
                FormTextWatcher(
                    this,
                    2
                )
            )
            cardExpiryField!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    1
                )
            )
            cardExpiryField!!.addTextWatcher(
                FormTextWatcher(
                    this,
                    3
                )
            )
            emailInput!!.addTextWatcher(DateInputWatcher(4, this))
            emailInput!!.addTextWatcher(FormTextWatcher(this, 4))
            emailInput!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    2
                )
            )
            cardCvvField2!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    3
                )
            )

            cardLogoImage!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    11
                )
            )

            giftProgressBar!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    12
                )
            )
            addIcon!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    13
                )
            )
            userTo!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    14
                )
            )
            flightInfoBlock!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    15
                )
            )
            errorValue4!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    16
                )
            )
            errorValueOne!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    17
                )
            )
            flightDivider!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    18
                )
            )
            moneyDivider!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    19
                )
            )
            scrollView2!!.getViewTreeObserver().addOnScrollChangedListener(
                ScrollToolbarListener(
                    this,
                    1
                )
            )
            arrowIcon!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    20
                )
            )
            checkIcon!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    21
                )
            )
            rootView!!.findViewById<View>(2131362642)
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        22
                    )
                )
            rootView!!.findViewById<View>(2131362643)
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        23
                    )
                )
            insuranceText2!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        24
                    )
                )
            couponErrorView!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        25
                    )
                )
            bookingText!!.setOnClickListener(CheckoutClickListener3(this, 26))
            bonusValueText!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    27
                )
            )
            checkIcon2!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    28
                )
            )
            detailsNameField!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    29
                )
            )
            allowCheckBox!!.setOnCheckedChangeListener(CheckedChangeListener(this, 2))

            // ClickListener codes 0 to 6. Codes 3 and 6 are the SBP row and the card row.
            dateRowView!!.setOnClickListener(ClickListener(this, 0))
            bonusRow!!.setOnClickListener(ClickListener(this, 1))
            infoBlock!!.setOnClickListener(ActionClickListener(19))
            guestsDividerView!!.setOnClickListener(ClickListener(this, 2))
            birthCertificateBlock!!.setOnClickListener(ClickListener(this, 3))
            extrasRowView!!.setOnClickListener(ClickListener(this, 4))
            footerRowView!!.setOnClickListener(ClickListener(this, 5))
            childRowView!!.setOnClickListener(ClickListener(this, 6))
            // The idle runnable, FragmentTaskRunnable code 0, is created once here and first
            // posted 40 seconds ahead.
            delayHandler = Handler()
            dialogAdapter = FragmentTaskRunnable(this, 0)
            restartIdleTimer()
            val screenSize = Point()
            requireActivity().getWindowManager().getDefaultDisplay().getSize(screenSize)
            phoneField!!.setText("+7")
            phoneField!!.setText(
                AbstractUntypedDecoder.getStringPref(
                    requireActivity(),
                    "PHONE"
                )
            )
            emailField!!.setText(
                AbstractUntypedDecoder.getStringPref(
                    requireActivity(),
                    "EMAIL"
                )
            )
            // bindHotelData reads the hotel aliases assigned above, so it must stay after them.
            presenter!!.loadDictionaries()
            bindHotelData()
            val presenter2: TouristFormPresenter2? = presenter
            val remark: String? = presenter2!!.tour.remark
            if (remark != null && remark.length > 0
            ) presenter2.setupScreen()
            loadTourOptions()

            RequestHelper.startGetRequest(
                this,
                requireActivity(),
                ApiUrls.countryUrl
                        + "countryId=" + presenter!!.hotel.country.id,
                false
            )

            presenter!!.setupAgreementTexts()

            // emailHiddenView is shown when the tour has a rank, both leg lists are non-empty and
            // passengerLimit is 1. Otherwise it is shown only when the tour has more than one
            // route. Example: rank 0 with three routes shows it; rank 0 with one route hides it.
            if (presenter!!.tour.nonNegativeRank <= 0 ||
                presenter!!.tour.returnLegs == null ||
                presenter!!.tour.outboundLegs == null ||
                presenter!!.tour.outboundLegs.size <= 0 ||
                presenter!!.tour.returnLegs.size <= 0 ||
                presenter!!.tour.passengerLimit != 1
            ) {
                presenter!!.tour.routes
                val alternativeFlights =
                    presenter!!.tour.routes.size <= 1
                if (alternativeFlights) {
                    emailHiddenView!!.visibility = View.GONE
                } else {
                    emailHiddenView!!
                        .visibility = View.VISIBLE
                }
            } else {
                emailHiddenView!!
                    .visibility = View.VISIBLE
            }
            paidFeeDivider!!.setVisibility(View.GONE)
            // paymentDefinitions is never null after this point.
            val bundle = requireActivity().intent.extras
            val prepayOptions =
                bundle!!.getParcelableArrayList<FirstPayementDefinition>("PREPAY_INFO_ARRAY")
            paymentDefinitions = prepayOptions
            if (paymentDefinitions == null) {
                paymentDefinitions = ArrayList()
            }
            // A visaType other than 2 gets the general visa hint. fillTouristList can overwrite it
            // later.
            if (presenter!!.tourCriteria.country.visaType != 2) {
                visaHintText!!.setText("Для посещения этой страны необходима виза. После подтверждения тура вы можете заказать визовую поддержку для подачи документов в визовый центр вашего региона.")
            }

            lastfour!!.setVisibility(View.GONE)
            allowToggle!!.setChecked(
                requireActivity().intent.extras!!.getBoolean("IS_TOGGLE_CHECKED")
            )

            presenter!!.resetPaymentState()

            val currentTour: Tour = presenter!!.tour
            // A refundable tour with a rank and no order remark requests the flight specification
            // right away.
            if (currentTour.refundable && currentTour.nonNegativeRank > 0 &&
                (presenter!!.tour.remark == null || presenter!!.tour.remark.length == 0)
            ) {
                requestTourDetails()
            }
            // isDataSaved ensures the global layout listener is added only once.
            if (!isDataSaved) {
                rootView!!.getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener)
                isDataSaved = true
            }

            presenter!!.setupScreen()

            val params = HashMap<String, Any>()
            val definitions = paymentDefinitions
            // eventvalue is 1 when any prepayment option exists, otherwise 0.
            params.put("eventvalue", if (definitions != null && definitions.size > 0) 1 else 0)
            WireFormatUtil.logAnalyticsEvent(requireActivity(), "partialPaymentView", params)

            presenter!!.showPaymentStep()

            presenter!!.hidePaymentStep()

            showFillFieldsHint()

            nameField!!.getBackground()
                .setColorFilter(-3483942, PorterDuff.Mode.SRC_IN)
            UIManager.setupFonts(rootView as ViewGroup)
            // The coupon hint uses one color while the promo text is shorter than 4 characters,
            // and the resource color from 4 characters on.
            if (LayoutUtils.getTextLength(nameField) < 4) {
                couponHintView!!.setTextColor(-7361868)
            } else {
                couponHintView!!.setTextColor(resources.getColor(2131100511))
            }
            // Required-field markers
            topicText!!.append(Html.fromHtml("<font color=#e84f08>*</font> "))
            requiredLabelText!!.append(Html.fromHtml("<font color=#e84f08>*</font> "))
            presenter!!.buildTouristList()
            // FragmentTaskRunnable code 1 runs half a second after setup.
            Handler().postDelayed(FragmentTaskRunnable(this, 1), 500L)

            reportPageView()

            updateInsuranceVisibility()
            updateConciergeButton()
            cardExpiryField!!.setInputType(InputType.TYPE_CLASS_NUMBER)
            cardNumberField!!.setNeedImage(false)
            cardExpiryField!!.setNeedImage(false)
            emailInput!!.setNeedImage(false)
            cardCvvField2!!.setNeedImage(false)
            refreshPriceBlock()
            setCovidInsuranceText(rootView!!.findViewById<TextView>(2131363804))
            val currentHotel: Hotel? = presenter!!.hotel
            // The COVID block is shown only when the stored long preference equals 1 and
            // UIManager.isCovidCountry accepts the hotel's country.
            if (AbstractUntypedDecoder.getLongPref(
                    requireActivity(),
                    "IS_SHOW_COVID_CHECKOUT"
                ) == 1L
                && currentHotel != null && UIManager.isCovidCountry(
                    currentHotel.country.id
                )
            ) {
                coronaBlockTwo!!.setVisibility(View.VISIBLE)
            } else {
                coronaBlockTwo!!.setVisibility(View.GONE)
            }
            // Appends nonNegativeRank multiplied by the number of travellers (children plus
            // adults), grouped by locale. Example: 1500 × 3 becomes "4,500 руб." in an English
            // locale.
            val totalTravelers: Int =
                presenter!!.tourCriteria.getChildrenCount() + presenter!!.tourCriteria.adults
            insuranceText2!!.append(
                String.format(
                    "%,d руб.",
                    presenter!!.tour.nonNegativeRank * totalTravelers
                )
            )

            presenter!!.sendAnalyticsEvent("checkoutPageAppear")
            RequestHelper.startGetRequest(
                this,
                requireActivity(),
                ApiUrls.checkoutUrl,
                false
            )

            // PayLate terms block
            val partExtraText: TextView = rootView!!.findViewById<TextView>(2131364045)
            val partRaw = RemoteConfig.getInstance().getString("paylate_config")
            // Fall back to the bundled default config when the remote value is empty.
            val partJson =
                if (AbstractUntypedDecoder.isNullOrEmpty(partRaw)) "{\"isPaylateActive\": true, \"maxPrice\": 400000, \"checkoutText\": \"• Оплата тура за счет беспроцентного займа PayLate<br/><br/>• При полной оплате в течение <b>50</b> дней, проценты не начисляются<br/><br/>• На оплату есть <b>365</b> дней<br/><br/>• После окончания льготного периода проценты начисляются согласно условиям договора\",\"label1\":\"0 ₽\",\"label2\":\"0 %\",\"label3\":\"365\",\"description1\":\"вы платите сейчас\",\"description2\":\"переплата при оплате тура в течение 50 дней\",\"description3\":\"дней на оплату\", \"popup_text\":\"Рекомендуем вам пользоваться рассрочкой, если у вас нет возможности купить тур сейчас, но вы планируете погасить рассрочку в течение 50 дней. Если вы погасите ее позже, вам придется также платить проценты согласно условиям договора\"}" else partRaw
            var partDescription: String
            // Only checkoutText is read. JSON that fails to parse leaves the block empty.
            try {
                partDescription =
                    JSONObject(partJson).getString("checkoutText")
            } catch (ex: JSONException) {
                partDescription = ""
            }
            partExtraText.setText(Html.fromHtml(partDescription))
        }
        trackCheckoutPage()
        return rootView
    }

    lateinit var dateHintText: TextView
    /**
     * Set when the CREATE_PAYMENT reply arrives. The status polls give up 12 seconds after this
     * time.
     */
    @JvmField
    var lastClickTime: Long = 0
    lateinit var amountText: TextView
    lateinit var detailsBlock: RelativeLayout
    lateinit var cardFieldsLayout: LinearLayout
    lateinit var amountDividerView: View
    lateinit var bookingDividerView: View
    lateinit var dateText2: TextView
    lateinit var addressDividerView: View
    lateinit var errorValueTwo: TextView
    lateinit var cardDivider: View
    lateinit var medicalServiceView: View
    @JvmField
    var detailsView: View? = null
    lateinit var errorView: View
    lateinit var detailsIcon: ImageView
    lateinit var fallbackCheckBox: CheckBox
    lateinit var processingBlock: RelativeLayout
    /**
     * Set when a promo reply marks the code as invalid.
     */
    @JvmField
    var promoInvalid = false
    /**
     * Cleared after insurance results and product replies. The visa removal path sets it only
     * around its own flag changes.
     */
    @JvmField
    var insuranceInProgress = false
    /**
     * Raised only while reply handling changes visa checkboxes from code.
     */
    @JvmField
    var isVisaRequired = false
    @JvmField
    var isFirstLoad = true

    /**
     * Records that the screen left the foreground, so onResume can tell a return from the first
     * start.
     */
    override fun onPause() {
        super.onPause()
        isFirstLoad = false
    }

    /**
     * The first resume sends nothing; every resume after a pause sends "checkoutPageAppear2". The
     * flag always ends up true.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstLoad) {
            isFirstLoad = true
            presenter.sendAnalyticsEvent("checkoutPageAppear2")
        }
        isFirstLoad = true
        ZalrorioApplication.tagTracker.logScreenOpen("Order")
    }

    /**
     * Registers pageTracker, which trackCheckoutPage creates in onCreateView before onStart, under
     * the same API-level condition.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().registerScreenCaptureCallback(requireActivity().mainExecutor, pageTracker)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().unregisterScreenCaptureCallback(pageTracker)
        }
    }

    /**
     * Failure and status callback. Each branch tests its own URL substring, and several branches
     * may run for one URL. The main split below sends server, insurance-request and order errors
     * to one error dialog and handles product results and promo codes otherwise.
     */
    override fun onPageLoaded(errorType: Int, url: String) {
        // Сбрасываем ожидание и показываем экран ошибки.
        if (url.contains(ApiUrls.paymentSucceeded)) {
            dialogShowing = false
            MediaHelper.postEmptyTask()
            UIManager.showErrorScreen(activity, "checkout")
        }

        // Не удалось выбрать перелет — сообщаем пользователю.
        if (url.contains(ApiUrls.flightSelectionError)) {
            UIManager.showAlert(
                activity,
                "Не удалось выбрать перелет. Если ошибка повторяется, вы можете изменить перелет на предыдущем экране"
            )
        }

        // Показываем блок обработки заказа, скрываем загрузку и запускаем отложенную задачу на 10 минут.
        if (url.contains(ApiUrls.orderProcessing)) {
            processingBlock.setVisibility(android.view.View.VISIBLE)
            loadingView.setVisibility(android.view.View.GONE)
            // 600000 ms is ten minutes.
            scheduleDelayedTask(600000L)
        }

        // Заново настраиваем представления туристов из презентера.
        if (url.contains(ApiUrls.tourRefresh)) {
            for (i in 0 until presenter.touristViews.size) {
                setupDatePicker(presenter.touristViews[i] as View)
            }
        }

        // Пока с lastClickTime не прошло 12 секунд, повторяем через секунду, иначе показываем ошибку.
        if (url.contains(ApiUrls.statusPolling)) {
            // Polls until 12 seconds after lastClickTime, which the CREATE_PAYMENT reply sets;
            // each retry calls presenter.onFragmentReady a second later. Example: a reply at 11.5
            // s retries, and a reply at 12.1 s shows the error.
            if (System.currentTimeMillis() < lastClickTime + 12000) {
                Handler().postDelayed({ presenter.onFragmentReady() }, 1000)
            } else {
                dialogShowing = false
                MediaHelper.postEmptyTask()
                presenter.showPaylateErrorDialog()
            }
        }

        // Ошибка 3-D Secure — событие в AppMetrica и сообщение в зависимости от типа ошибки.
        if (url.contains(ApiUrls.threeDsError)) {
            MediaHelper.postEmptyTask()
            dialogShowing = false
            AppMetrica.reportEvent(
                if (presenter is OrderPaymentPresenter)
                    "ProcessingOrderOnlinePaymentPay3dsSecureError"
                else
                    "CheckoutOnlinePaymentPay3dsSecureError"
            )
            // errorType 2 offers a retry, 1 shows the error screen, 3 shows the certificate
            // message, and 0 shows the payment-failed dialog. Other values show nothing beyond the
            // event.
            if (errorType == 2) {
                UIManager.showRetryDialog(activity, "Checkout")
            }
            if (errorType == 1) {
                UIManager.showErrorScreen(activity, "Checkout")
            }
            if (errorType == 3) {
                UIManager.showErrorDialog(
                    activity,
                    "Обнаружен недействительный сертификат. Возможно, у сертификата истек срок действия (в этом случае обновите приложение) или вы подключены к незащищенной сети",
                    "Checkout"
                )
            }
            if (errorType == 0) {
                val dialog = PaymentFailedDialog()
                if (activity!!.supportFragmentManager != null) {
                    val transaction = activity!!.supportFragmentManager.beginTransaction()
                    transaction.add(dialog, "ErrorPayement")
                    dialog.setCancelable(false)
                    transaction.commitAllowingStateLoss()
                }
            }
        }

        // The else branch of this split handles server, insurance-request and order errors: it
        // ends the pay flow and shows one error dialog.
        if (!url.contains(ApiUrls.serverError) && !url.contains(ApiUrls.insuranceRequest) && !url.contains(
                ApiUrls.orderError
            )
        ) {
            // URLs that are not product results dismiss the loading state. Promo URLs mark the
            // code as invalid unless one of the early returns applies.
            if (!url.contains(ApiUrls.productConfirmed) && !url.contains(ApiUrls.productFailed)) {
                MediaHelper.postEmptyTask()
                if (errorType != 0 && url.contains(ApiUrls.promoApply)) {
                    UIManager.showErrorScreen(activity, "Checkout")
                } else if (url.contains(ApiUrls.promoApply) || url.contains(ApiUrls.promoValidate)) {
                    // A validation reply when no promo code is applied is ignored.
                    if (url.contains(ApiUrls.promoValidate) && presenter.appliedPromoCode.length == 0) {
                        return
                    }
                    if (url.contains(ApiUrls.promoApply)) {
                        val savedPromo = AbstractUntypedDecoder.getString(activity, "PROMO")
                        // For an apply reply, a field that equals the saved "PROMO" value, or is
                        // empty, clears the saved value and shows no error. && binds tighter than
                        // ||, so the empty-field case applies even when no value is saved.
                        if (savedPromo != null && promoInput.text.toString() == savedPromo || LayoutUtils.textLength(promoInput) == 0) {
                            AbstractUntypedDecoder.putString(activity, "PROMO", "")
                            return
                        }
                    }
                    // Помечаем промокод как недействительный.
                    couponErrorView.setVisibility(android.view.View.VISIBLE)
                    couponErrorView.setText("Промокод не действителен")
                    promoInput.background.setColorFilter(-65536, PorterDuff.Mode.SRC_IN)
                    checkIcon.setVisibility(android.view.View.GONE)
                    checkIcon.setImageResource(2131230952)
                    couponHintView.setVisibility(android.view.View.GONE)
                    promoInvalid = true
                }
            } else {
                // Visa product result. A failure during the pay flow goes on to the visa upsell
                // when a passenger still has a valid visa row, and to insurance otherwise. Outside
                // the pay flow, the tapped checkbox (detailsView's, or fallbackCheckBox) is
                // flipped back.
                if (url.contains("visa")) {
                    if (!url.contains(ApiUrls.productConfirmed)) {
                        if (url.contains(ApiUrls.productFailed)) {
                            if (countValidPassengers() > 0 && dialogShowing) {
                                presenter.openVisaUpsell()
                            } else if (dialogShowing) {
                                presenter.openInsuranceProduct()
                            } else {
                                isVisaRequired = true
                                if (detailsView != null) {
                                    detailsView!!.findViewById<CheckBox>(2131362039)
                                        .setChecked(!detailsView!!.findViewById<CheckBox>(2131362039).isChecked)
                                } else {
                                    fallbackCheckBox.setChecked(!fallbackCheckBox.isChecked)
                                }
                                isVisaRequired = false
                                UIManager.showErrorDialog(
                                    activity,
                                    "Возникла ошибка. Состояние виз не было изменено. Проверьте соединение с интернетом и повторите попытку",
                                    "Checkout"
                                )
                            }
                        }
                    } else if (dialogShowing) {
                        presenter.openInsuranceProduct()
                    } else {
                        // isVisaRequired is raised only while the code itself changes the
                        // checkboxes.
                        isVisaRequired = true
                        for (flightItem in flightList) {
                            (flightItem as View).findViewById<CheckBox>(2131362039).setChecked(false)
                        }
                        isVisaRequired = false
                        UIManager.showErrorDialog(
                            activity,
                            "Возникла ошибка. Все визы были удалены. Проверьте соединение с интернетом и повторите попытку",
                            "Checkout"
                        )
                    }
                }

                // A concierge reply during the pay flow moves on to the insurance offers and
                // redraws the concierge button.
                if (url.contains("concierge") && dialogShowing) {
                    continueToUpsells()
                    updateConciergeButton()
                }

                // A confirmed baggage product clears both baggage choices on the tour and redraws
                // the outbound and inbound route views.
                if (url.contains("AdditionalBaggageProduct") && url.contains(ApiUrls.productConfirmed)) {
                    val tour6 = presenter.tour
                    tour6.checkedBaggage = null
                    tour6.handBaggage = null
                    UIManager.showMessage(activity, getString(2131951884))
                    refreshRouteList()
                    showExtraBaggage()
                    presenter.hidePaymentStep()
                }

                if (url.contains("insurance")) {
                    // Confirmed insurance clears locked and closed. During the pay flow the
                    // insurance request is posted next; with errorType 0 both prices become 0;
                    // otherwise a toast asks the user to retry.
                    if (url.contains(ApiUrls.productConfirmed)) {
                        val tour4 = presenter.tour
                        tour4.locked = false
                        tour4.closed = false
                        if (dialogShowing) {
                            RequestHelper.startSignedPost(
                                activity, this,
                                ApiUrls.insuranceRequest,
                                presenter.buildPaymentParams(presenter.tour.operatorName), false
                            )
                        } else if (errorType == 0) {
                            baseInsurancePrice = 0
                            cancellationInsuranceAmount = 0
                            updateInsuranceVisibility()
                        } else {
                            WireFormatUtil.reportAlert(
                                activity, "Checkout", "tost",
                                "Возникла ошибка. Пожалуйста, попробуйте добавить страховки повторно"
                            )
                            Toast.makeText(
                                activity,
                                "Возникла ошибка. Пожалуйста, попробуйте добавить страховки повторно",
                                0
                            ).show()
                        }
                    }

                    // Failed insurance retries the request during the pay flow. Outside it, the
                    // flags saved by setTourOptionFlags are restored.
                    if (url.contains(ApiUrls.productFailed)) {
                        if (dialogShowing) {
                            RequestHelper.startSignedPost(
                                activity, this,
                                ApiUrls.insuranceRequest,
                                presenter.buildPaymentParams(presenter.tour.operatorName), false
                            )
                        } else {
                            presenter.tour.closed = previousFlagO
                            presenter.tour.locked = previousFlagN
                            WireFormatUtil.reportAlert(
                                activity, "Checkout", "tost",
                                "Возникла ошибка. Пожалуйста, проверьте ваше интернет соединение и повторите попытку"
                            )
                            Toast.makeText(
                                activity,
                                "Возникла ошибка. Пожалуйста, проверьте ваше интернет соединение и повторите попытку",
                                0
                            ).show()
                        }
                    }
                    insuranceInProgress = false
                }

                // Every product result redraws the totals.
                presenter.hidePaymentStep()

                // A confirmed flight specification clears refundable. If a route other than 0 was
                // selected, it selects route 0, copies that route's key and title into fromPlace
                // and toPlace, and sends a route update.
                if (url.contains("konkretization") && url.contains(ApiUrls.productConfirmed)) {
                    presenter.tour.refundable = false
                    presenter.hidePaymentStep()
                    refreshPriceBlock()
                    val selectedRouteIndex = presenter.tour.routeIndex
                    if (selectedRouteIndex != 0) {
                        presenter.tour.selectRoute(0)
                        presenter.tour.getRoutes()
                        if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
                            presenter.tour.fromPlace =
                                (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).routeKey
                            presenter.tour.toPlace =
                                (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).title
                        }
                        requestRouteUpdate(0)
                    }
                }
            }
        } else {
            // Ошибка отправки данных на сервер.
            dialogShowing = false
            MediaHelper.postEmptyTask()
            UIManager.showErrorDialog(
                activity,
                "При отправке данных на сервер возникла ошибка. Возможно, данный тур устарел. Повторите позже или попробуйте забронировать другой тур",
                "Checkout"
            )
        }

        // После ошибки выбора перелета возвращаемся к первому маршруту и обновляем данные.
        if (url.contains(ApiUrls.flightSelectionError)) {
            // After a failed flight choice, the same route-0 reset runs but without a route update
            // request; onCheckoutFailed follows a second later.
            val selectedRouteIndex = presenter.tour.routeIndex
            if (selectedRouteIndex != 0) {
                presenter.tour.selectRoute(0)
                presenter.tour.getRoutes()
                if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
                    presenter.tour.fromPlace =
                        (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).routeKey
                    presenter.tour.toPlace =
                        (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).title
                }
            }
            presenter.hidePaymentStep()
            refreshPriceBlock()
            Handler().postDelayed({ presenter.onCheckoutFailed() }, 1000)
        }

        // Сбрасываем базовую цену страховки и отправляем запрос на ApiUrls.tokenStatus.
        if (url.contains(ApiUrls.tokenRequest)) {
            // The token request sets the base insurance price to 0 and chains the token status
            // request with the tourists' document parameters. That reply then sets
            // cancellationInsuranceAmount to 0 and redraws the insurance blocks.
            baseInsurancePrice = 0
            RequestHelper.startSignedPost(
                presenter.fragment.activity,
                presenter.fragment,
                ApiUrls.tokenStatus,
                "uuid=" + presenter.tour.operatorName + presenter.buildTouristDocumentsParams(),
                false
            )
        }
        if (url.contains(ApiUrls.tokenStatus)) {
            cancellationInsuranceAmount = 0
            updateInsuranceVisibility()
        }

        // Отмечаем галочку согласия, пока установлен флаг confirmRow.
        if (url.contains(ApiUrls.agreeReset)) {
            dialogShowing = false
            // confirmRow stops requestPayment from running while the code ticks the box.
            confirmRow = true
            if (agreeCheckBox != null) {
                agreeCheckBox!!.setChecked(true)
            }
            confirmRow = false
        }

        // Скрываем блок covidRow.
        if (url.contains(ApiUrls.contentHidden)) {
            covidRow.setVisibility(android.view.View.GONE)
        }
    }
    lateinit var addressBlock2: LinearLayout
    lateinit var cardTitle: TextView
    lateinit var cardExtraBlock: LinearLayout
    var clearBirthIcon: ImageView? = null
    lateinit var countryText: TextView
    var phoneHiddenView: View? = null
    var emailHint: TextView? = null
    lateinit var cardFormLayout: LinearLayout
    lateinit var amountView: TextView
    var priceView: TextView? = null
    @JvmField
    var promoCodeInput: EditText? = null
    var availableSpaceView: TextView? = null
    @JvmField
    var cardRow: RelativeLayout? = null
    var noteView: TextView? = null
    var headerRow: RelativeLayout? = null
    var errorTag: TextView? = null
    var dateValueView: TextView? = null
    var dateDescView: TextView? = null
    var expandArrowOne: ImageView? = null
    var routesBlock: View? = null
    /**
     * Set to true whenever a coupon error is shown.
     */
    @JvmField
    var couponApplied = false
    /**
     * Saved tourists from the TOURISTS list reply. It holds Tourist objects, not views.
     */
    @JvmField
    var touristViews: ArrayList<Tourist>? = null
    var errorBlockView: LinearLayout? = null
    /**
     * Read only by the visa branch of the REMOVE_PRODUCT handling. While it is false, that branch
     * always takes the reset path.
     */
    @JvmField
    var hasVisa = false

    // Handles the responses of the checkout requests: promo codes, tour actualization,
    // payment and adding or removing of the extra products.
    override fun onDestinationChosen(response: ResponseObject, requestUrl: String) {
        // Any UniversalObject with a positive position updates the tour's guest count, whatever
        // the URL.
        if (response is UniversalObject) {
            if (response.position > 0) {
                presenter!!.tour.setGuestCount(response.position)
                presenter!!.hidePaymentStep()
            }
        }
        // The policy agreement flag follows the reply's isSelected.
        if (requestUrl.contains(ApiUrls.POLICY_AGREEMENT) && response is UniversalObject) {
            presenter!!.agreedWithPolicy = response.isSelected
        }
        // Shared error handling for the order, product, coupon and actualization URLs. A
        // successful reply with isFlag sends the user to CheckQuoteActivity instead.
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
                if (!handleErrorResponse(response)) {
                    // Coupon errors: the message defaults to "Промокод не действителен" and is
                    // replaced for three known codes (expired or used, incorrect, first order
                    // only). The field turns red and handling stops here.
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
                        couponApplied = true
                        return
                    } else {
                        // Order creation refused for a coupon reason: the coupon is dropped from
                        // the presenter and the field, removed on the server with REMOVE_COUPON,
                        // and the user is told why. No further branch runs.
                        if (requestUrl.contains(ApiUrls.CREATE_ORDER)
                                && !TextUtils.isEmpty((response as ErrorObject).errorCode)
                                && ((response as ErrorObject).errorCode.equals("coupon_expired_or_used", ignoreCase = true)
                                        || (response as ErrorObject).errorCode.equals("coupon_code_incorrect", ignoreCase = true)
                                        || (response as ErrorObject).errorCode.equals("only_first_order", ignoreCase = true))) {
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
                        // Other recoverable errors go to onPageLoaded with errorType 0, which runs
                        // the failure branch for that URL.
                        onPageLoaded(0, requestUrl)
                        return
                    }
                } else {
                    return
                }
            }
            if (response is UniversalObject) {
                if (activity == null) {
                    return
                }
                // isFlag passes the tour, the criteria, the hotel and the reply's url (as
                // ORDER_UUID) to CheckQuoteActivity and closes this screen.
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
        // Actualized tour: only selected fields are copied into presenter.tour, not the whole
        // object.
        if (requestUrl.contains(ApiUrls.ACTUALIZE_TOUR)) {
            if (response is Tour) {
                val tour = response as Tour?
                val legs = tour!!.legs
                AnimationHelper.animateFadeIn(legs)
                if (activity == null) {
                    return
                }
                // A new price list replaces the prepayment options and redraws the payment step.
                if (tour.priceList != null && tour.priceList.size > 0) {
                    presenter!!.tour.firstPayment = tour.firstPayment
                    paymentDefinitions = tour.priceList
                    presenter!!.showPaymentStep()
                }
                // Baggage is copied only when enabled, so a disabled offer keeps the previous
                // value.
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
                if (tour.isPromoAvailable) {
                    presenter!!.tour.setPromoEnabled(tour.isPromoAvailable)
                    updatePromoBlock()
                }
                tour.availabilityPeriods
                if (tour.availabilityPeriods.size > 0) {
                    val periods = tour.availabilityPeriods
                    presenter!!.tour.setAvailabilityPeriods(periods)
                    presenter!!.tour.setDepartureDayOffset(0)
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
                // isUrgent moves to CheckQuoteActivity with the reply's note. A tour that is not
                // visible ends the screen as absent. Otherwise the ten-minute expiry check is
                // re-armed.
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
                // New passenger types rebuild the tourist forms.
                if (tour.passengerTypes?.isNotEmpty() == true) {
                    presenter!!.tour.passengerTypes = tour.getPassengerTypes()
                    presenter!!.buildTouristForms()
                }
                // Without an order, any enabled baggage opens the baggage upsell, labelled with
                // the first outbound and first inbound leg of the selected route; its ADD_PRODUCT
                // reply then opens the transfer product. Otherwise the transfer product opens
                // directly.
                if (presenter!!.order == null && (presenter!!.tour.checkedBaggage != null && presenter!!.tour.checkedBaggage.isEnabled || presenter!!.tour.handBaggage != null && presenter!!.tour.handBaggage.isEnabled)) {
                    val routes = presenter!!.tour.availabilityPeriods
                    val outboundLabel = StringBuilder()
                    val inboundLabel = StringBuilder()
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
        // Re-actualization: the update time becomes now, and the expiry check is re-armed before
        // the reply is read.
        if (requestUrl.contains(ApiUrls.REACTUALIZE_TOUR)) {
            presenter!!.tour.setUpdatedTime(System.currentTimeMillis())
            scheduleExpiryCheck()
            if (response is Tour) {
                val tour = response as Tour?
                if (tour!!.priceList != null && tour.priceList.size > 0) {
                    paymentDefinitions = tour.priceList
                    presenter!!.showPaymentStep()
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
                    // oldRoute is captured before the periods are replaced, so a route change can
                    // be reported against it.
                    var oldRoute: Route? = null
                    if (presenter!!.tour.availabilityPeriods.size > presenter!!.tour.selectedRouteIndex) {
                        oldRoute = presenter!!.tour.availabilityPeriods.get(presenter!!.tour.selectedRouteIndex) as Route
                    }
                    presenter!!.tour.setBasePrice(tour.basePrice)
                    presenter!!.tour.setFeePerPerson(tour.serviceFee)
                    presenter!!.tour.setValid(tour.isValid)
                    presenter!!.tour.setChecked(tour.isChecked)
                    presenter!!.tour.setAvailabilityPeriods(tour.availabilityPeriods)
                    // A route change is detected when fromPlace is set and the selected index is
                    // out of range or its routeKey differs, with case ignored.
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
                    // The payment type is sent again for the refreshed quote.
                    requestPayment(selectedPaymentType)
                }
            }
        }
        // Pay-later status. A count of 0 means pending: DelayedAction2 code 4 is scheduled a
        // second later until 12 seconds after lastClickTime. A count of 1 opens the reply's title
        // URL and the success dialog. Above 1 shows the error dialog.
        if (requestUrl.contains(ApiUrls.PAYLATE_STATUS)) {
            val res_payment = response as UniversalObject
            if (res_payment.count == 0) {
                if (System.currentTimeMillis() < lastClickTime + 1000 * 12) {
                    Handler().postDelayed(DelayedAction2(this, 4), 1000)
                } else {
                    MediaHelper.postEmptyTask()
                    presenter!!.showPaylateErrorDialog()
                }
            }
            if (res_payment.count == 1) {
                MediaHelper.postEmptyTask()
                // On devices whose manufacturer string contains either of two names, the URL opens
                // in the browser; on other devices it opens in a custom tab with the app color.
                val manufacturer_ = Build.MANUFACTURER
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
        // Any UniversalObject with a positive type sets the tour's total price.
        if (response is UniversalObject) if (response.type > 0) {
            presenter!!.tour.setTotalPrice(response.type)
            presenter!!.hidePaymentStep()
        }
        if (requestUrl.contains(ApiUrls.CONFIRM_ORDER)) {
            MediaHelper.postEmptyTask()
            // Handling stops, with dialogShowing cleared, when the card form is invalid,
            // agreeCheckBox3 is not checked, and SBP and the pay flow are not both active.
            if (!isCardFormValid && !agreeCheckBox3!!.isChecked && (!insuranceChecked || !dialogShowing)) {
                dialogShowing = false
            } else {
                val object_ = response as UniversalObject
                // isSelected together with isShown and a description opens that URL. Without them,
                // SBP goes to the bank dialog and card payment goes to submitCardDetails.
                if (object_.isSelected) {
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
                        if (isPartialPayment) {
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
        // Order created or updated. When hint and label are both present, they are stored through
        // Z1_2 and the email popup preference is set.
        if (requestUrl.contains(ApiUrls.CREATE_ORDER) || requestUrl.contains(ApiUrls.UPDATE_ORDER)) {
            val res_payment = response as UniversalObject
            if (!TextUtils.isEmpty(res_payment.hint) && !TextUtils.isEmpty(res_payment.label)) {
                Z1_2.W(activity, res_payment.hint)
                Z1_2.V(activity, res_payment.label)
                AnalyticsHelper.onUserAuthorized(activity)
                AbstractUntypedDecoder.putBooleanPref(activity, "IS_NEED_SHOW_EMAIL_POPUP", true)
                AbstractUntypedDecoder.putStringPref(activity, "USER_EMAIL", Z1_2.H(activity))
            }
            // dialogShowing is assigned only when isCardFormValid is false, because &&
            // short-circuits. With a valid card form it keeps its previous value.
            if (!isCardFormValid && !isPartialPayment.also { dialogShowing = it }) {
                if (res_payment.isSelected) {
                    // Checkout analytics are sent only for a new order, and only when the intent's
                    // IS_ANALYTICS_SEND is false.
                    if (activity != null) if (!requestUrl.contains(ApiUrls.UPDATE_ORDER)) if (!activity!!.intent.extras!!.getBoolean("IS_ANALYTICS_SEND")) CheckoutAnalytics.reportCheckout(this, presenter!!)
                }
                presenter!!.onFragmentReady()
            } else {
                // With a valid card or SBP, a shown description opens that page. Otherwise an
                // existing remark opens the offer page for checkout and the terms page for order
                // payment, and no remark opens the offer page.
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
        // Visa info replaces the country's visa and rebuilds the visa tourist list.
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
            lastClickTime = System.currentTimeMillis()
            // A refused payment is handled as the shared error branch above handles its URLs; onPageLoaded's
            // payment branch (threeDsError) then shows the failed payment.
            if (response is ErrorObject) {
                if (!handleErrorResponse(response)) onPageLoaded(0, requestUrl)
                return
            }
            // On success, the reply's count becomes the order remark, its description becomes the
            // invoice id used by the SBP dialog and the card task, and its title becomes the note
            // that openOrderPage uses.
            val res_ = response as UniversalObject
            presenter!!.tour.setRemark("" + res_.count)
            presenter!!.tour.hotelCode = res_.getDescription()
            presenter!!.tour.note = res_.title
            hiddenRow!!.visibility = View.GONE
            covidRow!!.visibility = View.GONE
            lockPaymentForm()
            containerLayout2!!.visibility = View.VISIBLE
            errorBlockView!!.visibility = View.VISIBLE
            medicalInsuranceBlock!!.visibility = View.VISIBLE
            // Each prepayment option's view is shown again. insuranceOptionViews must have at
            // least as many entries as checkBoxes.
            for (i in checkBoxes!!.indices) {
                val medicalInsuranceBlock1 = insuranceOptionViews!!.get(i) as View
                medicalInsuranceBlock1.visibility = View.VISIBLE
            }
            // priority is the server's price. With no prepayment option, a gap of 50 or more from
            // guestCount shows the change dialog, updates the base price and guest count, and
            // stops before paying. Example: guestCount 100000 and priority 100030 give a gap of
            // 30, so payment goes on; priority 100500 shows the dialog with +500.
            if (res_.priority > 0) {
                var selectedInsurance: FirstPayementDefinition? = null
                for (i in checkBoxes!!.indices) {
                    if ((checkBoxes!!.get(i) as CheckBox).isChecked) {
                        selectedInsurance = paymentDefinitions!!.get(i)
                    }
                }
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
            // No invoice description: limit 1 opens the subtitle URL, limit 0 dismisses the loader
            // and runs DelayedAction2 code 5 a second later, and a limit above 1 shows the error
            // dialog.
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
                if (isPartialPayment) {
                    showSbpBankDialog()
                } else {
                    submitCardDetails()
                }
            }
            // Contact info is saved on this path as well as on the price-change returns above.
            presenter!!.saveContactInfo()
        }
        // A successful coupon reply applies its amount through showPromoApplied.
        if (requestUrl.contains(ApiUrls.APPLY_COUPON)) {
            val object_ = response as UniversalObject
            if (object_.isSelected) {
                showPromoApplied(object_)
            }
        }
        if (requestUrl.contains(ApiUrls.REMOVE_COUPON)) {
            // After a coupon removal, an applied code of 4 or more characters is applied again.
            if (presenter!!.appliedPromoCode.length > 0 && presenter!!.appliedPromoCode.length > 3 && (response as UniversalObject).isSelected) {
                applyPromo()
            }
        }
        if (requestUrl.contains(ApiUrls.PAYMENT_RESULT)) {
            dialogShowing = false
            presenter!!.handlePaymentResult(response as UniversalObject)
        }
        // Product added. Each product type is matched by a substring of the URL.
        if (requestUrl.contains(ApiUrls.ADD_PRODUCT)) {
            // Visa: count becomes activeTouristIndex, and during the pay flow the insurance
            // product follows.
            if (requestUrl.contains("visa")) {
                val res_ = response as UniversalObject
                activeTouristIndex = res_.count
                presenter!!.hidePaymentStep()
                if (dialogShowing) presenter!!.openInsuranceProduct()
            }
            // Concierge: during the pay flow it is marked as shared without checking isSelected,
            // and the offers continue. Outside the flow only a selected reply marks it.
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
            // Flight specification: a selected reply sets refundable and stores count with
            // setPriority; otherwise refundable is cleared.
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
            // Insurance: during the pay flow the order is created next, with the payment
            // parameters.
            if (requestUrl.contains("insurance")) {
                insuranceInProgress = false
                presenter!!.hidePaymentStep()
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
        // Product removed.
        if (requestUrl.contains(ApiUrls.REMOVE_PRODUCT)) {
            if (requestUrl.contains("visa")) {
                // Visa removal when there are no valid visa rows or hasVisa is false: during the
                // pay flow insurance follows. Outside it, when there are no document numbers and
                // the order is not promo or express, both insurance prices go back to -1 and the
                // flags are cleared. With valid rows and hasVisa set, the visa upsell opens
                // instead.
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
            // Insurance removal while a flag is still set schedules another insurance request.
            // Otherwise the pay flow creates the order.
            if (requestUrl.contains("insurance")) {
                if (presenter!!.tour.isClosed || presenter!!.tour.isLocked) {
                    presenter!!.scheduleInsuranceRequest()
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
            // Transfer removal redraws the transfer cards when no transfer remains on the tour;
            // otherwise it opens the transfer upsell with both transfers.
            if (requestUrl.contains("transfer")) {
                if ((response as UniversalObject).isSelected) {
                    val outbound = presenter!!.tour.outboundTransfer
                    val inbound = presenter!!.tour.returnTransfer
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
        // The medical price arrives first and chains the cancellation price request. The second
        // reply then redraws the insurance blocks.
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
        // agreeCheckBox is repointed to whichever box getSelectedCheckBox returns.
        if (requestUrl.contains(ApiUrls.PAYMENT_OPTIONS)) {
            agreeCheckBox = getSelectedCheckBox()
        }
        // sortOrder is the value that the concierge button and the analytics show as the concierge
        // price.
        if (requestUrl.contains(ApiUrls.SORT_ORDER)) {
            presenter!!.tour.sortOrder = (response as UniversalObject).count
            presenter!!.hidePaymentStep()
        }
    }

    lateinit var documentsBlock2: LinearLayout

    lateinit var discountView2: View

    lateinit var infoRow: RelativeLayout

    lateinit var hintText: TextView

    fun showFillFieldsHint() {
        hintText.text = Html.fromHtml(
            " <font color=#7c7c7c>Заполните только поля, отмеченные звездочкой </font><font color=" +
                    "#ea5a17>*</font> <font color=#7c7c7c>, чтобы мы могли забронировать вам тур.</font>"
        )
    }

    /**
     * With no country name or no month count, addressBlock is hidden. Otherwise each form shows
     * its own validity message and slot. Either way, every form gets a new date watcher from
     * setupDatePicker.
     */
    fun updatePassportValidityWarnings() {
        if (UIManager.isEmpty(presenter!!.hotel.country.name) || passportValidityMonths == 0) {
            addressBlock.visibility = View.GONE
            val fragmentMgr = presenter!!.touristViews
            if (fragmentMgr == null) { return }

            for (idx in fragmentMgr.indices) {
                setupDatePicker(fragmentMgr[idx] as View)
            }
        } else {
            val touristViews = presenter!!.touristViews
            if (touristViews == null) { return }

            // Example: 6 months reads "не менее 6 месяцев", and 1 month reads "не менее 1 месяца".
            for (idx in touristViews.indices) {
                val touristRow = touristViews[idx] as View
                val errorText = touristRow.findViewById<TextView>(R.id.eror_msg)
                // Plural ending: "месяца" for one month, "месяцев" otherwise
                errorText.text = StringBuilder("Срок действия паспорта должен быть не менее ").append(passportValidityMonths).append(" месяц").append(
                    if (passportValidityMonths == 1) "а" else "ев"
                ).append(" на момент окончания поездки")
                    .toString()

                touristRow.findViewById<View>(R.id.eror_msg).visibility = View.VISIBLE
                touristRow.findViewById<View>(R.id.bookingClientEventSlot).visibility = View.VISIBLE

                setupDatePicker(touristRow)
            }
        }
    }

    /** Whether SBP is the chosen way to pay (the flag that selectSbpPayment sets and selectCardPayment clears). */
    fun isSbpSelected(): Boolean = insuranceChecked

    /** The pay button's action, as the PayLate info dialog's pay button starts it. */
    fun onPayClick() = submitPayment()

    /**
     * Chooses SBP inside the given view. Analytics are sent only when switching from card payment.
     */
    fun selectSbpPayment(view: View) {
        if (!insuranceChecked) {
            val tour = presenter?.tour
            if (tour != null) {
                PaymentAnalytics.trackPaymentMethod(selectedPaymentType, tour.tourId, "sbp")
            }
        }
        insuranceChecked = true
        view.findViewById<View>(R.id.cardTypeRadioOnline).setBackgroundResource(R.drawable.yandex_pay)
        view.findViewById<View>(R.id.cardTypeRadioOffline).background = null
        view.findViewById<View>(R.id.utkCheckbox).visibility = View.GONE
        view.findViewById<View>(R.id.checkoutOfflineHint).visibility = View.VISIBLE
    }

    /**
     * Chooses card payment inside the given view. Analytics are sent only when switching from SBP.
     */
    fun selectCardPayment(view: View) {
        if (insuranceChecked) {
            val tour = presenter?.tour
            if (tour != null) {
                PaymentAnalytics.trackPaymentMethod(selectedPaymentType, tour.tourId, "onlinecard")
            }
        }
        insuranceChecked = false
        view.findViewById<View>(R.id.cardTypeRadioOnline).background = null
        view.findViewById<View>(R.id.cardTypeRadioOffline).setBackgroundResource(R.drawable.yandex_pay)
        view.findViewById<View>(R.id.utkCheckbox).visibility = View.VISIBLE
        view.findViewById<View>(R.id.checkoutOfflineHint).visibility = View.GONE
    }

    lateinit var offlinePanel: View
    lateinit var bankTransferPanel: View
    lateinit var sbpOptionView: View
    lateinit var cardOptionView: View
    lateinit var onlineCardNote: View

    /**
     * SBP selection for the screen's own rows; it reports only on an actual switch.
     */
    fun showSbpOptions() {
        val tour = if (this::presenter.isInitialized) presenter.tour else null
        if (tour != null && !insuranceChecked) {
            PaymentAnalytics.trackPaymentMethod(selectedPaymentType, tour.tourId, "sbp")
        }
        insuranceChecked = true
        sbpOptionView.setBackgroundResource(R.drawable.yandex_pay)
        footerDivider2.background = null
        cardHintLayout.setBackgroundResource(R.drawable.yandex_pay)
        cardOptionView.background = null
        onlineCardNote.visibility = View.GONE
        conciergeView.visibility = View.VISIBLE
        offlinePanel.visibility = View.GONE
        bankTransferPanel.visibility = View.GONE
    }

    /**
     * Redraws the status, the offer marker, the routes, the baggage and the transfers. With no
     * routes it stops after the offer marker, so the transfers are not redrawn.
     */
    fun refreshPriceBlock() {
        val errorDivider = this.errorDivider
        val countryText2 = this.countryText2
        val presenter = this.presenter!!
        val tourData: Tour = presenter.tour

        val criteria = CriteriaOptions(activity, 3, false)

        val statusPair = FlagSupplier.buildTourStatus(tourData, false, criteria)
        errorDivider.visibility = statusPair.visibility
        countryText2.text = statusPair.message

        if (tourData.offerAvailable) {
            discountView2.visibility = View.VISIBLE
        } else {
            discountView2.visibility = View.GONE
        }
        tourData.routes
        if (tourData.routes.size == 0) { return }
        refreshRouteList()

        showExtraBaggage()
        // A ranked, single-passenger, non-refundable tour with both leg lists shows infoRow in
        // place of discountRow.
        if (tourData.nonNegativeRank > 0 && tourData.passengerLimit == 1 && !tourData.refundable) {
            val outRoutes = tourData.returnLegs
            if (outRoutes != null) {
                val tourOutRoutes = tourData.outboundLegs
                if (tourOutRoutes != null) {
                    if (tourOutRoutes.size > 0 && outRoutes.size > 0) {
                        discountRow.visibility = View.GONE
                        infoRow.visibility = View.VISIBLE
                        updateTransferSelection()
                        return
                    }
                }
            }
        }
        discountRow.visibility = View.VISIBLE
        infoRow.visibility = View.GONE
        updateTransferSelection()
    }

    /**
     * Rebuilds the current route's outbound leg view into documentsBlock2. It returns early when
     * the index is out of range or the fragment is detached.
     */
    fun refreshRouteList() {
        val presenter = this.presenter!!
        val tourData: Tour = presenter.tour

        tourData.routes
        if (tourData.routes.size <= tourData.routeIndex) { return }
        if (activity == null) { return }

        val curRoute = tourData.routes[tourData.routeIndex] as Route

        documentsBlock2.removeAllViews()

        val baseFlights = curRoute.outboundLegs
        if (baseFlights != null) {
            if (activity != null) {
                val tourDataCopy = presenter.tour
                val opBaggage: ExtraBaggage? = tourDataCopy.checkedBaggage
                // checkedBaggage.available is cleared before the view is built from it.
                if (opBaggage != null) {
                    opBaggage.available = false
                }

                curRoute.departureCode = tourDataCopy.departureCode
                curRoute.adults = presenter.tour.adults

                val activity: FragmentActivity? = this.activity
                val layoutInflater = activity!!.layoutInflater
                val infoAdultsPrice = curRoute.priceFrom
                val priceSegment = presenter.tour

                val singleRoute = UIManager.createRouteView(
                    activity,
                    layoutInflater,
                    baseFlights,
                    false,
                    infoAdultsPrice,
                    priceSegment.checkedBaggage,
                    null,
                    curRoute,
                    null,
                    priceSegment.totalPassengers
                )
                documentsBlock2.addView(singleRoute)
            }
        }
    }

    /**
     * List replies: country names replace presenter.countryNames only when the list is non-empty.
     * Saved tourists replace touristViews, and the pick buttons are wired again.
     */
    override fun onFiltersUpdated(filterKey: String, items: ArrayList<*>) {
        if (filterKey.contains(ApiUrls.COUNTRIES)) {
            val nameList: ArrayList<String> = ArrayList()
            for (index in items.indices) {
                val item = items[index] as UniversalObject
                val name = item.title
                nameList.add(name)
            }
            if (nameList.size > 0) {
                presenter!!.countryNames = nameList
            }
        }
        if (filterKey.contains(ApiUrls.TOURISTS)) {
            touristViews = ArrayList()
            for (i in items.indices) {
                touristViews?.add(items[i] as Tourist)
            }
            setupTouristButtons()
        }
    }
    lateinit var childrenRowView: View
    lateinit var promoCodeField: EditText
    lateinit var partPaymentBackground: View
    lateinit var bankView: View
    lateinit var insuranceBlock: View
    lateinit var cardExtraDivider: View
    lateinit var addConciergeText: TextView
    /**
     * -1 until set. continueToUpsells offers cancellation insurance only when it is above 0, and
     * the payment analytics add it when tour.closed.
     */
    var cancelHelpPrice = -1
    var extraBaggageContainer: LinearLayout? = null
    var hasPendingRequests = false
    /**
     * Makes the submitPaymentButton event fire once per screen.
     */
    var isPriceExpanded = false
    var checkoutAppearReported = false

    /**
     * AppsFlyer event for the checkout screen, with hotel search parameters, price, operator and
     * quote id. user_id is sourceId when positive, otherwise the Z1_2 value when one is available,
     * otherwise null.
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
     * Online payment event. It is skipped for an order that already has a positive total.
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
            // 7% of basePrice, cut to two decimals. Example: basePrice 150 gives 10.5.
            parametersMap["af_revenue"] =
                (presenter.tour.basePrice * 0.07f * 100.0f).toInt() / 100.0f
            parametersMap["af_order_id"] = presenter.tour.remark
            parametersMap["fuel_charge"] = presenter.tour.fuelCharge
            val tour1 = presenter.tour
            val outboundTransferValue = tour1.outboundTransfer
            val returnTransferValue = tour1.returnTransfer
            var transferAmount = 0
            // transfer_amount adds the outbound and return amounts when either one is positive.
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
            // The concierge amount counts only when the concierge is added. insurance_amount adds
            // baseInsurancePrice when locked and cancelHelpPrice when closed.
            parametersMap["concierge_amount"] = if (presenter.tour.shared) presenter.tour.getSortOrder() else 0
            var insuranceAmount = 0
            if (presenter.tour.locked) {
                insuranceAmount += baseInsurancePrice
            }
            if (presenter.tour.closed) {
                insuranceAmount += cancelHelpPrice
            }
            parametersMap["insurance_amount"] = insuranceAmount
            // payment_share in percent: type 5 uses the option's share × 100 (0.3 gives 30, or 100
            // with no option), type 4 gives 0, and type 1 gives 100.
            parametersMap.put("payment_share",
                when {
                    selectedPaymentType == 5 -> {
                        val paymentDefinition = this.firstPaymentDefinition
                        if (paymentDefinition != null) (paymentDefinition.amount * 100.0).toInt() else 100
                    }
                    selectedPaymentType == 4 -> 0
                    else -> 100
                }
            )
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
     * Logs why the card form failed, using the same checks as isCardFormValid; the keys get a
     * "checkout_" prefix outside order payment. The amount follows the SBP dialog rule, except
     * that it needs a positive order total.
     */
    fun reportValidationErrors(eventName: String) {
        val parametersMap = HashMap<String, Any?>()
        val paymentDefinition = this.firstPaymentDefinition
        val presenter = this.presenter
        var paymentAmount = presenter.tour.guestCount
        val order = presenter.order
        if (order != null && order.totalPrice > 0) {
            paymentAmount -= order.totalPrice
        } else if (paymentDefinition != null) {
            paymentAmount = (paymentAmount * paymentDefinition.amount).toInt()
        }
        val cardHolderPattern = Pattern.compile("^[0-9a-zA-Z-\\/ _.]{1,26}$")
        val isOrderPayment = this.presenter is OrderPaymentPresenter
        parametersMap[if (isOrderPayment) "validation_error_payment_amount" else "checkout_validation_error_payment_amount"] = paymentAmount
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_number_valid" else "checkout_card_number_valid"] =
            this.presenter.isLuhnValid(this.cardNumberField.text.toString())
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_expire_valid" else "checkout_card_expire_valid"] =
            isExpiryDateValid()
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_holder_valid" else "checkout_card_holder_valid"] =
            cardHolderPattern.matcher(this.birthDateField.text.toString()).matches()
        parametersMap[if (this.presenter is OrderPaymentPresenter) "card_cvv_valid" else "checkout_card_cvv_valid"] =
            this.cardCvvField.textLength == 3 && UIManager.digitsOnly(this.cardCvvField.text.toString()).length == 3
        AppMetrica.reportEvent(eventName, parametersMap)
    }

    /**
     * Pay button. In order: tourist form check, card check (skipped for agreeCheckBox3 or SBP),
     * online check, cancel the expiry timer, set dialogShowing, log once, then the concierge offer
     * when no order exists and the concierge is not added, otherwise continueToUpsells.
     */
    fun submitPayment() {
        dialogShowing = false
        val presenter = this.presenter
        if (!presenter.validateForm()) {
            UIManager.showMessage(this.activity, presenter.errorMessage, "Checkout")
            return
        }
        val isFormValid = isCardFormValid
        // The card view is recoloured and a validation event is logged before the message appears.
        if (!isFormValid && !agreeCheckBox3!!.isChecked && !isPartialPayment) {
            cardView.setCardBackgroundColor(-830923)
            reportValidationErrors(if (this.presenter is OrderPaymentPresenter) "ProcessingOrderOnlinePaymentPayValidationError" else "\u0421heckoutTourProductQuoteOnlinePaymentPayValidationError")
            UIManager.showMessage(
                this.activity,
                "Неверно заполнены данные карты",
                "Checkout"
            )
            return
        }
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
        // From here on, dialogShowing marks the pay flow for the reply handlers and dialog
        // callbacks.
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
            // The concierge is offered only before an order exists (empty remark) and while it is
            // not added. The dialog gets the price, the concierge price, the share and the current
            // state.
            if (!tour.shared) {
                val remark = tour.remark
                if (remark == null || remark.length <= 0) {
                    // No order yet: offer the concierge service first
                    val fragmentManager = this.activity!!.supportFragmentManager
                    val transaction = a_2(fragmentManager)
                    var coefficient: Float
                    val paymentDefinition = this.firstPaymentDefinition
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
            continueToUpsells()
        } catch (e: Exception) {
        }
    }

    /**
     * Next offer in the pay flow. With an order remark, or with cardExtraDivider visible, the flow
     * ends at once with presenter.onCheckoutFailed. Otherwise medical insurance comes first and
     * then cancellation insurance, each only when not yet added and priced above 0. With neither,
     * the flow ends the same way.
     */
    fun continueToUpsells() {
        val hasRemark = presenter.tour.remark != null && presenter.tour.remark.length > 0
        val upsellRequested = cardExtraDivider.visibility == View.VISIBLE && cardExtraDivider.visibility == View.VISIBLE
        if (hasRemark || upsellRequested) {
            presenter.onCheckoutFailed()
            return
        }
        val presenter2 = this.presenter
        val tour = presenter2.tour
        // Medical insurance is offered before cancellation insurance
        if (!tour.locked && this.baseInsurancePrice > 0) {
            // Each offer checks the tourist form and the card (skipped for SBP) again before
            // opening.
            if (!presenter2.validateForm()) {
                UIManager.showMessage(this.activity, presenter2.errorMessage, "Checkout")
                return
            }
            if (!isCardFormValid && !isPartialPayment) {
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
        if (!tour.closed && this.cancelHelpPrice > 0) {
            if (!presenter2.validateForm()) {
                UIManager.showMessage(this.activity, presenter2.errorMessage, "Checkout")
                return
            }
            if (!isCardFormValid && !isPartialPayment) {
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
        presenter2.onCheckoutFailed()
    }

    /**
     * Rebuilds the inbound leg view, with hand baggage, into extraBaggageContainer.
     * handBaggage.available is cleared first.
     */
    fun showExtraBaggage() {
        presenter.tour.getRoutes()
        if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
            val route = presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route
            extraBaggageContainer!!.removeAllViews()
            val inboundLegsValue = route.inboundLegs
            if (inboundLegsValue != null && this.activity != null) {
                val handBaggage = presenter.tour.handBaggage
                if (handBaggage != null) {
                    handBaggage.available = false
                }
                route.departureCode = presenter.tour.getCode()
                route.adults = presenter.tour.adults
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
     * Discount from the last accepted coupon. It is 0 before acceptance and after applyPromo
     * resets it, and it is reported as promo_amount.
     */
    @JvmField
    var promoAmount = 0
    /**
     * Resets promoAmount and the applied code before applying. An empty field only redraws the
     * totals.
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
     * Stores the discount, marks the field as accepted, and records the field's text as the
     * applied code, which REMOVE_COUPON handling applies again.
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
     * Sends the values of cardNumberField, birthInput, cardCvvField and birthDateField, together
     * with the invoice id (tour.hotelCode), through UIManager.buildCardParams to
     * AppVersionCheckTask.
     */
    fun submitCardDetails() {
        val presenter = this.presenter
        val phoneText = cardNumberField.text.toString()
        val nameText = birthInput.text.toString()
        val emailText = cardCvvField.text.toString()
        val dateText = birthDateField.text.toString()
        val host = presenter.fragment
        MediaHelper.dismissFragment(host.activity)
        val context = host.activity
        val formData = UIManager.buildCardParams(context, phoneText, nameText, emailText, dateText, presenter.tour.hotelCode)
        val task = AppVersionCheckTask(host, host.activity, formData)
        task.execute()
    }

    fun scrollToPosition(position: Int) {
        scrollView.scrollTo(0, position)
        presenter.validateTourists()
    }

    /**
     * When the index is in range, the route's key is sent as currentRoutePk. When it is out of
     * range, the index itself is sent as currentRouteKey.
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
        RequestHelper.startSignedPost(
            this.activity,
            this,
            ApiUrls.ROUTE_UPDATE_URL,
            "uuid=" + presenter.tour.operatorName + "&currentRouteKey=" + routeIndex,
            false
        )
    }

    /**
     * Sent at most once. product_type is HotTours in hot-tours mode and TourProduct otherwise.
     */
    fun reportCheckoutAppearToAppMetrica() {
        if (!checkoutAppearReported) {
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
     * Dialog callbacks. ConciergeDialog requests the concierge add. InsuranceOptionsDialog sets
     * locked (medical) and ServiceRulesDialog sets closed (cancellation); during the pay flow both
     * insurance cases continue with onCheckoutFailed.
     */
    override fun onFragmentAttached(fragment: t_2) {
        if (fragment is ConciergeDialog) {
            if (dialogShowing) {
                presenter.sendAnalyticsEventWithParams("upsellPageSelect", "type", "ConciergeProduct")
            }
            openConciergeUrl(true)
        }
        if (fragment is InsuranceOptionsDialog) {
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
     * Each raw reply restarts the idle timer and is parsed in the background. Payment replies
     * dismiss the loader, and concierge replies show the concierge block.
     */
    override fun onTourSelected(response: String?, url: String?) {
        restartIdleTimer()
        TourJsonParser.parseInBackground(this, response, url)
        if (url!!.contains(ApiUrls.PAYMENT_URL)) {
            MediaHelper.postEmptyTask()
        }
        if (url.contains(ApiUrls.CONCIERGE_URL)) {
            conciergeSummaryBlock.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        }
    }

    /**
     * Another callback path: here the concierge dialog moves on to the insurance offers and the
     * insurance dialogs end the flow.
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
     * Dialog close: the concierge dialog continues the pay flow, or removes the concierge outside
     * it. Each insurance dialog clears its own flag.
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
     * Shows the concierge-added view when tour.shared is true; otherwise shows the add button,
     * priced from sortOrder.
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
     * Makes the forms read-only after payment starts: tourist forms, contacts and optional blocks.
     * With agreeCheckBox2 or agreeCheckBox3 checked, only the matching payment row stays.
     * Otherwise both rows are hidden, along with the unchecked prepayment options.
     */
    fun disableForm() {
        if (isAdded) {
            var i = 0
            for (formIndex in 0 until presenter.touristViews.size) {
                val group = presenter.touristViews[formIndex] as ViewGroup
                group.findViewById<View>(2131363246).visibility = View.GONE
                disableGroup(group)
            }
            phoneField.isEnabled = false
            emailField.isEnabled = false
            phoneField.setTextColor(resources.getColor(R.color.disabled_view))
            emailField.setTextColor(resources.getColor(R.color.disabled_view))
            conciergeHiddenView.visibility = View.GONE
            detailsView?.visibility = View.GONE
            emailHiddenView.visibility = View.GONE
            promoBlockView.visibility = View.GONE
            if (agreeCheckBox2.isChecked) {
                discountBlock.visibility = View.GONE
                bookingRow.visibility = View.GONE
                return
            }
            if (agreeCheckBox3!!.isChecked) {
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
     * Recursively disables every nested ViewGroup. Leaf EditTexts are greyed out and their hints
     * cleared, and RadioButton, CheckBox and ToggleButton leaves are disabled. Other leaf views
     * keep their state.
     */
    fun disableGroup(viewGroup: ViewGroup) {
        if (this.activity == null || !isAdded) return
        var i = 0
        while (i < viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is ViewGroup) {
                childAt.isEnabled = false
                disableGroup(childAt)
            } else {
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
     * Back to card payment: it reports only if SBP was selected, then resets the backgrounds and
     * hides the SBP panels.
     */
    fun resetPaymentMethodSelection() {
        if (this::presenter.isInitialized && presenter.tour != null && insuranceChecked) {
            WireFormatUtil.reportPaymentTypeSelected(
                selectedPaymentType,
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
     * Result of the flights dialog (request code 1, RESULT_OK). A chosen route is selected and
     * sent to the server. A negative index falls back to route 0 and requests the flight
     * specification again for a refundable tour. Baggage and transfers are then cleared, and
     * FragmentTaskRunnable codes 2 and 3 run after 0.5 and 1 second.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activity
        if (resultCode == -1 && requestCode == 1) {
            val selectedRoute = data!!.extras!!.getInt("SELECTED_ROUTE")
            presenter.sendAnalyticsEvent("flightProgramChange")
            val tour = presenter.tour
            // Computed before selectRoute, from the tour as it was before the change.
            val requiresReload = tour.getNonNegativeRank() > 0 && tour.getReturnLegs() != null && tour.getOutboundLegs() != null && tour.getOutboundLegs().size > 0 && tour.getReturnLegs().size > 0 && tour.passengerLimit == 1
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
                        getFlightSpecificationUrl(),
                        true
                    )
                }
            }
            refreshPriceBlock()
            presenter.tour.handBaggage = null
            presenter.tour.checkedBaggage = null
            presenter.tour.outboundTransfer = null
            presenter.tour.returnTransfer = null
            this.outboundTransfer = null
            returnTransfer = null
            Handler().postDelayed(FragmentTaskRunnable(this, 2), 500L)
            Handler().postDelayed(FragmentTaskRunnable(this, 3), 1000L)
            presenter.hidePaymentStep()
        }
    }

    /**
     * retainInstance keeps this instance and its fields across configuration changes, which lets
     * onCreateView reuse rootView and presenter.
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
   lateinit var extraInsuranceLoadingView: View
   lateinit var medicalInsuranceLoadingView: View
   lateinit var medicalInsuranceZeroPriceView: View
   lateinit var extraInsuranceZeroPriceView: View
   lateinit var hotelTypeText: TextView // Тип отеля
   lateinit var auxiliaryView: View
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
    * Months added to the trip end for the date limit in setupDatePicker.
    */
   var dateLimitMonths = 0
   // Параметры страховки
   @JvmField
   var medicalInsurancePrice = -1 // Стоимость страховки
   /**
    * -1 shows the loading state, 0 the zero-price view, and a value above 0 the add button with
    * the price.
    */
   @JvmField
   var extraInsurancePrice = -1

   /**
    * Fills the hotel card from presenter.hotel and presenter.tour.
    */
   fun bindHotelData() {
      hotelImage.setImageResource(R.drawable.image_hotel_placeholder2)
      // The image loads only for URLs longer than 4 characters, with a 640×480 size query;
      // otherwise the placeholder stays.
      if (presenter.hotel.imageUrl != null && presenter.hotel.imageUrl!!.length > 4)
         AppUtils.loadImage(activity, presenter.hotel.imageUrl.toString() + "?width=640&height=480", hotelImage, imageProgress)


      // Название отеля
      hotelName.text = presenter.hotel.name


      // Without a hotel resort, the tour's resort name is used.
      if (presenter.hotel.resort != null) {
         locationText.text = presenter.hotel.country.name + ", " + presenter.hotel.resort?.name
      } else {
         locationText.text = presenter.hotel.country.name + ", " + presenter.tour.resort().name
      }

      // Даты и количество ночей
      val sdf = SimpleDateFormat("dd MMMM")
      if (presenter.tour.startDate() != null) {
         datesText.text = "c " + sdf.format(presenter.tour.startDate()) + " на " + presenter.tour.nights + " ночей"
      } else {
         datesText.text = "на " + presenter.tour.nights + " ночей"
      }
      // Сколько из этих ночей проходит в отеле
      if (presenter.tour.hotelNights() > 0)
         // Example: 7 nights with 5 in the hotel reads "на 7 ночей, из них 5 в отеле" after the
         // start date.
         datesText.append(", из них " + presenter.tour.hotelNights() + " в отеле")

      hotelTypeText.visibility = View.GONE

      // Звёзды отеля
      when (presenter.hotel.category) {
         // Category to visible stars: 1 gives 1, 2 gives 2, 3 gives 3, 4 or 9 give 4, 7 or 8 give
         // 5, and any other category gives none. Stars are only hidden here, never shown again.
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
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
            star3.visibility = View.INVISIBLE
            star2.visibility = View.INVISIBLE
            star1.visibility = View.INVISIBLE
         }
      }


      // Проверка типа отеля
      when (presenter.hotel.category) {
         // Categories 5, 6 and 10 to 22 also show a type label. Other categories leave it hidden.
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
    * "COVID-19" is styled on its own. A tour without increased coverage also changes the status
    * line to ask for medical insurance.
    */
   fun setCovidInsuranceText(view: TextView) {
      val string = SpannableString("COVID-19")
      string.setSpan(CustomTypefaceSpan(UIManager.customTypeface), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      string.setSpan(ForegroundColorSpan(0xFF828282.toInt()), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      if (presenter.tour.increasedCoverage) {
         view.text = "Увеличенная сумма покрытия — до 100 000 евро, возмещение затрат на лекарства, страховка от утери документов, покрытие "
      } else {
         view.text = "Сумма покрытия — до 100 000 евро, возмещение затрат на лекарства, страховка от утери документов, покрытие "
         rootView.findViewById<TextView>(R.id.insuranceCovidStatus).text = "Добавьте медицинскую страховку!"
      }
      view.append(string)
      view.append(" (Коронавирус), солнечные ожоги.")
   }

   /**
    * Medical and extra insurance each have four states: added; price above 0, which shows the add
    * button with the price; price 0, which shows the zero-price view with the block hidden; and
    * -1, which shows the loading view with the block hidden. A paid order hides both blocks.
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
      // Extra insurance goes through the same states, driven by extraInsurancePrice.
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
    * Adds a DateInputWatcher to the form's date field. The upper limit is the trip start plus
    * nights + 1 days plus dateLimitMonths months. Example: start on day 10, 7 nights and 0 months
    * give day 18 of the same month.
    */
   fun setupDatePicker(view: View) {
      var minDate = Date()
      try {
         minDate = SimpleDateFormat("dd.MM.yyyy").parse("31.12.2140")
      } catch (e: ParseException) {
         e.printStackTrace()
      }

      val cal = Calendar.getInstance()
      // tour.startDate() must be non-null here.
      cal.timeInMillis = presenter.tour.startDate()!!.time
      cal.add(Calendar.DAY_OF_YEAR, presenter.tour.nights + 1)
      cal.add(Calendar.MONTH, dateLimitMonths)
      val maxDate = cal.time

      // Поле дня
      val dateInputWatcher: DateInputWatcher = DateInputWatcher(activity, view.findViewById<View>(R.id.edit_date) as EditTextWithError?, minDate, maxDate)
      (view.findViewById<View>(R.id.edit_date) as EditTextWithError).addTextWatcher(dateInputWatcher)

   }
}
