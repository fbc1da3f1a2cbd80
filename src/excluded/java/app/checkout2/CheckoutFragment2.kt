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
import app.animation2.AnimationHelper
import app.base.FragmentCallback
import talvobex.ScreenCaptureHandler
import app.booking.OrderPaymentPresenter
import app.booking.TouristFormPresenter2
import app.common.builders.UiHelpers
import app.common.input.LayoutUtils
import app.controllers.CheckoutController
import app.delegates.TaggedDelegate
import app.dialogs.PriceChangedDialog
import app.hotel.InfoDialogFragment
import app.loading.MediaHelper
import app.mapping.CharAppender
import app.parsing.RequestHelper
import app.search.FlagSupplier
import app.tickets.TicketClickHandler
import app.ui.core.UrlBuilder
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

open class CheckoutFragment2 : Fragment(), ScreenCaptureHandler, FragmentCallback {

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
    lateinit var presenter: TouristFormPresenter2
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
    lateinit var touristsBlock: RelativeLayout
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
    var dialogShowing = false
    var flag6 = false
    var value2 = 0
    var value3 = -1
    var value4 = -1
    var flag7 = false
    var flag8 = false
    var value5 = 0
    var flag9 = false
    var previousFlagO = false
    var previousFlagN = false
    var flag10 = true
    var flag11 = false
    val priceCalculator = FlagSupplier(1)
    val animationHelper = AnimationHelper()
    val eventHandler = CheckoutEventHandler(this, 1)
    val actionListener = CheckoutActionListener(1, this)
    var isBindingTourists = false
    var flag12 = false

    companion object {
        fun openOrderPage(bookingActivity: CheckoutFragment2) {
            // Return when detached, since both the dismissal and the request below need the
            // activity.
            if (bookingActivity.activity == null || !bookingActivity.isAdded) {
                return
            }
            // ensureInstance runs before dismissFragment so that the dismissal has an instance to
            // act on.
            MediaHelper.ensureInstance()
            MediaHelper.dismissFragment(bookingActivity.activity)
            // The tour's note is sent as the orderUuid query value.
            RequestHelper.startGetRequest(
                bookingActivity,
                bookingActivity.activity,
                ApiUrls.ORDER_URL + "orderUuid=" + bookingActivity.presenter.tour.note,
                false
            )
        }

        fun showVisaRulesDialog(bookingActivity: CheckoutFragment2) {
            val fragmentManager = bookingActivity.requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The country name is put in the prepositional case to fit "в ...".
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
        fun isTouristDataValid(tourist: Tourist, touristView: View): Boolean {
            // Each known document label is tied to one seatNumber: "Российский паспорт" needs 2,
            // "Свидетельство о рождении" needs 3 and "Заграничный паспорт" needs 1. A label that
            // is none of these passes this check.
            if ((!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Российский паспорт") || tourist.seatNumber == 2)
                && (!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Свидетельство о рождении") || tourist.seatNumber == 3)
                && (!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Заграничный паспорт") || tourist.seatNumber == 1)
            ) {
                // For any label other than the birth certificate and the Russian passport, last
                // name, first name and number are compared. Those two labels compare expiry,
                // issuer, number and nationality instead, against different field ids.
                if (!LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Свидетельство о рождении")
                    && !LayoutUtils.textEqualsIgnoreCase(touristView.findViewById<TextView>(2131364027), "Российский паспорт")
                ) {
                    // A tourist value that is null or empty is never compared, so a blank stored
                    // value can't cause a mismatch. Every check runs even after a mismatch, which
                    // doesn't change the result.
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

        fun showRefreshDialog(bookingActivity: CheckoutFragment2) {
            // No price-changed dialog is shown for OrderPaymentPresenter, and the bonus row stays
            // as it is.
            if (bookingActivity.presenter is OrderPaymentPresenter) return
            val priceChangedDialog = PriceChangedDialog()
            val fragmentManager = bookingActivity.requireActivity().supportFragmentManager
            if (fragmentManager != null) {
                val transaction = fragmentManager.beginTransaction()
                // Container id 0 adds the fragment without placing it in a layout, under the tag
                // "Actualisation".
                transaction.add(0, priceChangedDialog, "Actualisation")
                // The dialog can't be cancelled, so it closes only through its own buttons, which
                // report to the listener.
                priceChangedDialog.setCancelable(false)
                // commitAllowingStateLoss lets this run after state is saved. If that happens, the
                // dialog may not be restored.
                transaction.commitAllowingStateLoss()

                priceChangedDialog.listener = TaggedDelegate(26, bookingActivity)
            }
            // The bonus row is hidden even when no dialog was added.
            bookingActivity.bonusRow.setVisibility(View.GONE)
        }

        fun scrollToFirstTourist(bookingActivity: CheckoutFragment2) {
            val top = bookingActivity.touristsBlock.getTop()
            // The scroll target is the block's top plus the child's top, minus 100 dp. At density
            // 2.0, a block at 1500 and a child at 300 give 1600. ScrollView clamps the value, so a
            // negative result scrolls to the top.
            val floatY = bookingActivity.rootView.findViewById<View>(2131362963).getTop() + top - bookingActivity.resources.displayMetrics.density * 100.0f
            bookingActivity.scrollView.scrollTo(0, floatY.toInt())
        }
    }

    /**
     * Null strings are written as "" so that a reused form does not keep an earlier tourist's
     * values.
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
        // An empty patronymic leaves the existing header text as is and skips the header refresh.
        if (!TextUtils.isEmpty(patronymic)) {
            touristFormView.findViewById<TextView>(2131363966).text = tourist.patronymic!!.uppercase(Locale.getDefault())
            presenter.refreshTouristHeader(touristFormView)
        }
        if (tourist.getPassportNumber() != null) {
            try {
                val birthDateString = tourist.getPassportNumber()
                // SimpleDateFormat is lenient by default, so "31/02/2020" parses as 2 March 2020
                // instead of failing. A ParseException is only logged, and the field keeps its
                // previous text.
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
        // Gender 1 and 2 each check two radio buttons. Any other value leaves the radio buttons
        // unchanged.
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
        if (!TextUtils.isEmpty(nationality)) {
            touristFormView.findViewById<EditTextWithError>(2131362222).setText(tourist.nationality)
        } else {
            touristFormView.findViewById<EditTextWithError>(2131362222).setText("")
            // When nationality is empty but both expiry and issuer are set, this checkbox is
            // checked. It is never unchecked here.
            if (!TextUtils.isEmpty(tourist.passportExpiry) && !TextUtils.isEmpty(tourist.passportIssuer)) touristFormView.findViewById<CheckBox>(
                2131362008
            ).setChecked(true)
        }
        val phone = tourist.phone
        // The phone field is cleared for seatNumber 3 even when a phone is stored.
        if (phone != null && tourist.seatNumber != 3) {
            touristFormView.findViewById<EditTextWithError>(2131362228).setText(tourist.phone)
        } else touristFormView.findViewById<EditTextWithError>(2131362228).setText("")
        val email = tourist.email
        if (email != null) {
            touristFormView.findViewById<EditTextWithError>(2131362227).setText(tourist.email)
            touristFormView.findViewById<EditTextWithError>(2131362209).setText(tourist.email)
        } else {
            touristFormView.findViewById<EditTextWithError>(2131362227).setText("")
            touristFormView.findViewById<EditTextWithError>(2131362209).setText("")
        }
        // This branch is for headers without "ребенок" and seats other than 3. It sets document
        // fields only for countries where allowsRussianPassport is true: seat 2 gets the Russian
        // passport layout and any other seat the foreign one.
        if (!touristFormView.findViewById<TextView>(2131364209).text.toString().lowercase(Locale.getDefault()).contains("ребенок") && tourist.seatNumber != 3) {
            if (UIManager.allowsRussianPassport(presenter.hotel.country.id)) {
                if (tourist.seatNumber == 2) setRussianPassportFields(touristFormView) else setForeignPassportFields(touristFormView)
            }
        } else {
            // For children or seat 3, countries without Russian passport support pick the layout
            // by isActive. Other countries pick it by seatNumber: 1 gets passport hints, anything
            // else the birth certificate.
            if (!UIManager.allowsRussianPassport(presenter.hotel.country.id)) {
                if (!tourist.isActive) setChildPassportFields(touristFormView) else setParentPassportFields(touristFormView)
            } else {
                if (tourist.seatNumber == 1) setPassportHints(touristFormView) else {
                    setBirthCertificateHints(touristFormView)
                    touristFormView.findViewById<TextView>(2131364209).text.toString().lowercase(Locale.getDefault()).contains("ребенок")
                    if (!TextUtils.isEmpty(tourist.phone)) {
                        // Splits the certificate number into its Roman numeral part, Cyrillic letters and digits.
                        val upperCase = tourist.phone!!.uppercase(Locale.getDefault())
                        var i = 0
                        var str2 = ""
                        // Example: "iv-мю 123456" becomes "IV-МЮ 123456". This loop stops at the
                        // first letter in U+0410..U+042F and keeps only X, V, I, L, C, D and M,
                        // giving "IV". The next loop keeps the Cyrillic letters up to the first
                        // digit, giving "МЮ". The last keeps the digits, giving "123456".
                        while (i < upperCase.length && (upperCase[i] < '\u0410' || upperCase[i] > '\u042F')) {
                            // Any other character before the first Cyrillic letter is dropped,
                            // including '-', spaces and Latin letters that are not Roman numerals.
                            // With no letter in the range, this loop consumes the whole string and
                            // the other two parts stay empty.
                            if (upperCase[i] == 'X' || upperCase[i] == 'V' || upperCase[i] == 'I' || upperCase[i] == 'L' || upperCase[i] == 'C' || upperCase[i] == 'D' || upperCase[i] == 'M') {
                                str2 = CharAppender.appendCharAt(UiHelpers.builderOf(str2), i, upperCase)
                            }
                            i++
                        }
                        var str3 = ""
                        while (i < upperCase.length && (upperCase[i] < '0' || upperCase[i] > '9')) {
                            // Only letters in U+0410..U+042F are kept here, so 'Ё' (U+0401) is
                            // skipped.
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

            // This repeats the isActive state set at the top of the method, but only on the
            // child/seat-3 path.
            if (tourist.isActive) touristFormView.findViewById<CheckBox>(2131363572).setChecked(true) else touristFormView.findViewById<CheckBox>(
                2131363572
            ).setChecked(false)
        }
        // When the header text contains "ребенок", getPassportNumber() must be non-null here, or
        // the !! throws. Only a ParseException is caught below.
        if (touristFormView.findViewById<TextView>(2131364209).text.toString().lowercase(Locale.getDefault()).contains("ребенок") && tourist.getPassportNumber()!!.length > 0) {
            try {
                val tourData = presenter
                val visa: Visa? = tourData.hotel.country.visa
                // The price is shown only when a visa exists, it is required for children and the
                // criteria type is 2. Otherwise the view is hidden.
                if (visa != null && visa.requiredForChildren && tourData.tourCriteria.params.type == 2) {
                    val visaPrice: Int
                    val age = UIManager.getFullYears(SimpleDateFormat("dd/MM/yyyy").parse(tourist.getPassportNumber()), Date())

                    // Age bands are under 6, then 6 to 11, then 12 and over. Each picks its price
                    // times the rate, rounded. For example, childPrice 50 at rate 90.5 gives 4525.
                    if (age < 6) {
                        visaPrice = Math.round((presenter.hotel.country.visa.infantPrice * presenter.hotel.country.visa.rate).toFloat())
                    }
                    else visaPrice = if (age >= 6 && age < 12) Math.round((presenter.hotel.country.visa.childPrice * presenter.hotel.country.visa.rate).toFloat())
                    else if (age >= 12) Math.round((presenter.hotel.country.visa.adultPrice * presenter.hotel.country.visa.rate).toFloat()) else 0

                    val textView = touristFormView.findViewById<TextView>(2131363733)
                    val ss2 = SpannableStringBuilder("Нужна виза - " + visaPrice + " руб.")
                    // 13 is the length of "Нужна виза - ". The first span covers that label, and
                    // the second covers the price and the currency suffix.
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

    fun fillAllTourists(tourists: ArrayList<*>) {
        // This guard must be reset on every exit. It is cleared both when the tourists run out
        // early and after the loop.
        isBindingTourists = true
        ArrayList<Any>()
        for (i in 0 until presenter.touristViews.size) {
            // Forms and tourists are paired by index. When there are fewer tourists than forms,
            // the remaining forms are left untouched.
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

    fun requestTourDetails() {
        // The "konkretization" type is appended to the tour details URL before the signed POST.
        val url = UrlBuilder.concat(StringBuilder(), ApiUrls.TOUR_DETAILS_URL, "&type=konkretization")
        RequestHelper.startSignedPost(activity, this, url, getFlightSpecificationUrl(), true)
    }

    fun setupTouristButtons() {
        for (i in 0 until presenter.touristViews.size) {
            val touristView = presenter.touristViews[i] as View

            // Only when this check passes is the button shown, with a click handler bound to
            // tourist index i. Otherwise it is hidden.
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
        // Nothing happens unless a flag actually changes. The previous values are therefore the
        // ones that held before the last real change, not before the last call.
        if (closedFlag != currentClosed || lockedFlag != tour.locked) {
            previousFlagO = currentClosed
            previousFlagN = tour.locked
            tour.closed = closedFlag
            tour.locked = lockedFlag
            // Recalculation is skipped while the price dialog is showing or while fillAllTourists
            // is writing forms. This stops a form fill from triggering it once per tourist.
            if (!dialogShowing && !isBindingTourists) bookingData.openInsuranceProduct()
        }
    }
}
