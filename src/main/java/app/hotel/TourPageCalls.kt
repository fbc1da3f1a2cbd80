package app.hotel

import analytics.AnalyticsHelper
import android.content.Context
import app.async2.CoroutineLauncher
import app.core.AbstractEncoder
import app.di.AppContainerHolder
import app.search.FlagSupplier
import app.sections.DispatchEventJob
import app.util7.WireFormatUtil
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria

/*
 * Calls of the tour pages (TourPageFragment, RailwayTourFragment) in the form they make them: the
 * analytics of the page and its booking, the "transfer not included" banner asked of a
 * FlagSupplier, and the add-ons job launched on the presenter's scope.
 */

/**
 * The tour page was shown: the page type, how many tours it lists, the search criteria, and the
 * hotel with the first tour.
 */
fun AnalyticsHelper.trackTourProduct(criteria: TourCriteria?, hotel: Hotel?, tour: Tour?, tours: List<*>?, pageType: String, context: Context?) {
    val params = HashMap<String, Any>()
    params["page_type"] = pageType
    params["tours_count"] = tours?.size ?: 0
    WireFormatUtil.putCriteriaParams(params, criteria)
    WireFormatUtil.putTourHotelParams(params, tour, hotel)
    AppMetrica.reportEvent("tourPageView", params)
}

fun AnalyticsHelper.trackTourView(criteria: TourCriteria?, hotel: Hotel?, tour: Tour?, tours: List<*>?, pageType: String, context: Context?) =
    trackTourProduct(criteria, hotel, tour, tours, pageType, context)

/** The customer went on from the tour page to book the tour. */
fun AnalyticsHelper.logCheckout(context: Context?, hotel: Hotel?, tour: Tour?) {
    val params = HashMap<String, Any>()
    WireFormatUtil.putTourHotelParams(params, tour, hotel)
    AppMetrica.reportEvent("tourCheckout", params)
}

fun AnalyticsHelper.trackBooking(context: Context?, hotel: Hotel?, tour: Tour?) = logCheckout(context, hotel, tour)

/** Whether the customer who just booked agreed to get text messages. */
fun AnalyticsHelper.trackAgreement(context: Context?, accepted: Boolean) {
    AppMetrica.reportEvent("smsAgreement", mapOf("accepted" to accepted))
}

/** FlagSupplier.buildTourStatus, asked of an instance. */
fun FlagSupplier.buildTourStatus(tour: Tour?, isHotelTicket: Boolean, repository: criteria.CriteriaOptions) =
    FlagSupplier.buildTourStatus(tour, isHotelTicket, repository)

/** Launches the add-ons job on the scope (see CoroutineLauncher.launch). */
fun CoroutineLauncher.launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, job: DispatchEventJob, mask: Int): Job =
    launch(scope, context, start, { job.dispatch() }, mask)

/**
 * The service of the given class, as the program's Koin container holds it (the tour page asks
 * for its quotes service this way). Throws IllegalArgumentException before Koin has started.
 */
fun <T : Any> AbstractEncoder.createService(serviceClass: Class<T>): T =
    requireNotNull(AppContainerHolder.koinApplication).koin.get(serviceClass.kotlin)
