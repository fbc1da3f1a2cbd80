package app.checkout2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.hotel.InfoDialogFragment
import app.loading.MediaHelper
import app.payment.sbp.SbpBankDialog
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.ExtraBaggage
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.dataclasses.Visa
import java.util.ArrayList
import java.util.Date

/*
 * The names the tour checkout fragment (CheckoutFragment2) and its payment presenter use for the
 * fragment's own helpers, the legacy data classes and the library calls, handed on to what holds
 * them.
 */

/** The fragment's delayed steps (kinds 4 and 5 open the order page, 6 the refresh dialog). */
typealias DelayedAction2 = FragmentTaskRunnable

typealias HandlerTask = FragmentTaskRunnable

typealias CheckoutEventHandler = FragmentTaskRunnable

/** The fragment's layout listeners (kind 1: the keyboard shows or hides). */
typealias CheckoutActionListener = CheckoutLayoutListener

/* The fragment's steps under the names its response handling calls them by. */

/** Asks for the tour's details (the "konkretization" request) when the checkout opens. */
fun CheckoutFragment2.loadTourOptions() = requestTourDetails()

fun CheckoutFragment2.reportPageView() = trackCheckoutPage()

fun CheckoutFragment2.bindRoutes() = refreshRouteList()

/** The chosen route's transfer and status line. */
fun CheckoutFragment2.bindFlightInfo() = updateTransferSelection()

/** After an order exists the tourist and contact fields can no longer be changed. */
fun CheckoutFragment2.lockPaymentForm() = disableForm()

/** The promo code block shows while the tour takes promo codes. */
fun CheckoutFragment2.updatePromoBlock() {
    promoBlockView.visibility = if (presenter.tour.promoEnabled) View.VISIBLE else View.GONE
}

/** The route the tour now has (its index, or -1 when the chosen place is gone), as a selection. */
fun CheckoutFragment2.onTourSelectedResult(selectedIndex: Int, tour: Tour?, route: Route?) =
    handleTourResult(selectedIndex, tour, route)

fun CheckoutFragment2.isCardFormValid(): Boolean = isCardFormValid

fun CheckoutFragment2.isPartialPayment(): Boolean = isPartialPayment

/* The legacy tour under the checkout's names. */

/** The tour's routes (departure places and dates) to choose from. */
val Tour.availabilityPeriods: ArrayList<Route> get() = routes

fun Tour.setAvailabilityPeriods(periods: ArrayList<Route>) = setRoutes(periods)

/** Selects the route at [index] (the first one after new routes came in). */
fun Tour.setDepartureDayOffset(index: Int) = setRouteIndex(index)

val Tour.selectedRouteIndex: Int get() = routeIndex

/** The flights back of the chosen route (empty when it has none). */
val Tour.inboundLegs: ArrayList<*> get() = returnLegs ?: ArrayList<Any>()

fun Tour.setFeePerPerson(fee: Int) {
    serviceFee = fee
}

/** The tour's identity (its code), as analytics report it. */
val Tour.tourId: String? get() = identity

/** The departure code a route takes from its tour (the tour's code). */
val Tour.departureCode: String? get() = getCode()

/** The fuel surcharge. */
val Tour.fuelCharge: Int get() = surcharge

/** The standard medical insurance is in the tour. */
val Tour.medicalInsuranceAdded: Boolean get() = hasInsurance

/** The cancellation insurance (a refundable tour) is in the tour. */
val Tour.isCancellationInsuranceAdded: Boolean get() = isRefundable

val Tour.extraInsuranceAdded: Boolean get() = isRefundable

fun Tour.resort(): Resort = resortOrNew

fun Tour.startDate(): Date? = getStartDate()

/** An extra baggage place is offered. */
val ExtraBaggage.isEnabled: Boolean get() = available

val Hotel.imageUrl: String? get() = photoUrl

/** 2 for a country with an online visa, 1 for any other. */
val Country.visaType: Int get() = if (visaOnline) 2 else 1

val Country.type: Int get() = visaType

/** The destination country of the search. */
val TourCriteria.params: Country get() = country

val TourCriteria.destination: Country get() = country

/** The visa terms of the destination country (empty terms when it has none). */
val TourCriteria.visaTerms: Visa get() = country?.visa ?: Visa()

/* The legacy reply object under the checkout's names. */

val UniversalObject.isSelected: Boolean get() = selected

val UniversalObject.isShown: Boolean get() = shown

fun UniversalObject.getDescription(): String? = description

/* Library calls under their shrunk or older names. */

/** Shows the dialog through [transaction] (with no tag). */
fun DialogFragment.show(transaction: FragmentTransaction): Int = show(transaction, null)

fun InfoDialogFragment.showIn(transaction: FragmentTransaction): Int = show(transaction, null)

/** Shows the dialog through [transaction]. */
fun DialogFragment.G(transaction: FragmentTransaction): Int = show(transaction, null)

/** Adds [fragment] under [tag] (the container id 0 means no container). */
fun FragmentTransaction.d(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int): FragmentTransaction =
    if (containerViewId == 0) add(fragment, tag) else add(containerViewId, fragment, tag)

/** Commits, allowing state loss. */
fun FragmentTransaction.k(allowStateLoss: Boolean, reorder: Boolean): Int =
    if (allowStateLoss) commitAllowingStateLoss() else commit()

fun FirebaseAnalytics.a(params: Bundle, name: String) = logEvent(name, params)

/** Opens the page; a detached fragment (no context) opens nothing. */
fun CustomTabsIntent.launchUrl(context: Context?, uri: Uri) {
    if (context != null) launchUrl(context, uri)
}

fun Tracker.logScreenOpen(screenName: String) {
    setScreenName(screenName)
    send(HitBuilders.ScreenViewBuilder().build())
}

fun MediaHelper.Companion.getInstance() = ensureInstance()

/** The fragment the concierge dialog reports its lifecycle to. */
var app.dialogs.ConciergeDialog.listener: app.base.FragmentCallback?
    get() = callback
    set(value) {
        callback = value
    }

/** The fragment the bank choice reports to, and the one its payment status goes to. */
var SbpBankDialog.listener: CheckoutFragment2?
    get() = checkoutCallback
    set(value) {
        checkoutCallback = value
    }

var SbpBankDialog.callback: CheckoutFragment2?
    get() = statusCallback
    set(value) {
        statusCallback = value
    }
