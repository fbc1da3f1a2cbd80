package app.checkout2

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.advert.ApiUrls
import app.analytics.PaymentAnalytics
import app.base.FragmentCallback
import app.base.SearchCallback
import app.booking.TouristFormPresenter2
import app.search.CriteriaOptions
import app.search.FlagSupplier
import java.util.ArrayList
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ExtraBaggage
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.Tourist
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.managers.UIManager

open class CheckoutFragment2 : Fragment(),
    SearchCallback,
    FragmentCallback {
    lateinit var errorDivider: View
    lateinit var countryText2: TextView

    @JvmField
    var insuranceChecked = false
    @JvmField
    var passportValidityMonths = 0

    @JvmField
    val priceCalculator: FlagSupplier = FlagSupplier(1)

    lateinit var documentsBlock2: LinearLayout

    lateinit var discountView2: View

    lateinit var discountRow: RelativeLayout

    lateinit var infoRow: RelativeLayout

    lateinit var bottomPanel: RelativeLayout

    lateinit var containerLayout: LinearLayout

    lateinit var addressBlock: LinearLayout

    @JvmField
    var couponApplied = false

    lateinit var hintText: TextView

    @JvmField
    var touristViews: ArrayList<Tourist>? = null

    @JvmField
    var presenter: TouristFormPresenter2? = null

    fun showFillFieldsHint() {
        hintText.text = Html.fromHtml(
            " <font color=#7c7c7c>Заполните только поля, отмеченные звездочкой </font><font color=" +
                    "#ea5a17>*</font> <font color=#7c7c7c>, чтобы мы могли забронировать вам тур.</font>"
        )
    }

    /**
     * With no country name or a zero month count, no passport warning is shown and each tourist
     * row only gets its date picker set up. Either branch does nothing when the presenter has no
     * tourist views.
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

    lateinit var cardHintLayout: View
    lateinit var hotelNameView: TextView
    lateinit var conciergeView: View

    fun selectSbpPayment(view: View) {
        // The event is sent only when switching away from the card option and before the flag
        // flips, so tapping the already selected option logs nothing.
        if (!insuranceChecked) {
            val tour = presenter?.tour
            if (tour != null) {
                PaymentAnalytics.trackPaymentMethod(getSelectedPaymentType(), tour.tourId, "sbp")
            }
        }
        insuranceChecked = true
        view.findViewById<View>(R.id.cardTypeRadioOnline).setBackgroundResource(R.drawable.yandex_pay)
        view.findViewById<View>(R.id.cardTypeRadioOffline).background = null
        view.findViewById<View>(R.id.utkCheckbox).visibility = View.GONE
        view.findViewById<View>(R.id.checkoutOfflineHint).visibility = View.VISIBLE
    }

    fun selectCardPayment(view: View) {
        // Logs only when switching away from SBP, mirroring selectSbpPayment.
        if (insuranceChecked) {
            val tour = presenter?.tour
            if (tour != null) {
                PaymentAnalytics.trackPaymentMethod(getSelectedPaymentType(), tour.tourId, "onlinecard")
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

    fun showSbpOptions() {
        val tour = presenter?.tour
        // Same once-per-switch tracking as selectSbpPayment, with the flag set afterwards.
        if (tour != null && !insuranceChecked) {
            PaymentAnalytics.trackPaymentMethod(getSelectedPaymentType(), tour.tourId, "sbp")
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
        // With no routes this returns before the route list, baggage, discount and info rows or
        // transfer selection are touched, so they keep their previous state.
        if (tourData.routes.size == 0) { return }
        refreshRouteList()

        showExtraBaggage()
        // The info row replaces the discount row only when rank is positive, the passenger limit
        // is exactly one, the tour is not refundable, and both return and outbound legs are
        // non-null and non-empty. Every other case shows the discount row. Both paths end in
        // updateTransferSelection.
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

    lateinit var footerDivider2: View

    fun refreshRouteList() {
        val presenter = this.presenter!!
        val tourData: Tour = presenter.tour

        tourData.routes
        // An out-of-range routeIndex, or a fragment no longer attached to an activity, leaves the
        // current route view in place.
        if (tourData.routes.size <= tourData.routeIndex) { return }
        if (activity == null) { return }

        val curRoute = tourData.routes[tourData.routeIndex] as Route

        // Cleared before adding so the block only ever holds the view for the current route.
        documentsBlock2.removeAllViews()

        val baseFlights = curRoute.outboundLegs
        if (baseFlights != null) {
            if (activity != null) {
                val tourDataCopy = presenter.tour
                val opBaggage: ExtraBaggage? = tourDataCopy.checkedBaggage
                if (opBaggage != null) {
                    // Checked baggage is marked unavailable before it is passed to createRouteView
                    // below.
                    opBaggage.available = false
                }

                // The route takes the tour's departure code and adult count before its view is
                // built.
                curRoute.departureCode = tourDataCopy.departureCode
                curRoute.adults = presenter.tour.operatorOrNew.actualAdults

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

    override fun onFiltersUpdated(filterKey: String, items: ArrayList<*>) {
        // Keys are matched by substring, so one key can update both countries and tourists.
        if (filterKey.contains(ApiUrls.COUNTRIES)) {
            val nameList: ArrayList<String> = ArrayList()
            for (index in items.indices) {
                // Each item must be a UniversalObject; any other type throws ClassCastException.
                val item = items[index] as UniversalObject
                val name = item.title
                nameList.add(name)
            }
            // An empty country list keeps the previous names on the presenter.
            if (nameList.size > 0) {
                presenter!!.countryNames = nameList
            }
        }
        if (filterKey.contains(ApiUrls.TOURISTS)) {
            // Unlike countries, the tourist list is always replaced, even with an empty one,
            // before the buttons are rebuilt.
            touristViews = ArrayList()
            for (i in items.indices) {
                touristViews?.add(items[i] as Tourist)
            }
            setupTouristButtons()
        }
    }

    lateinit var birthCertificateBlock: View
    lateinit var childrenRowView: View

    lateinit var birthDivider: View
}
