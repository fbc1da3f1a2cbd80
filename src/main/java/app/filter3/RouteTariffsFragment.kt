/*
 * Shows the tariff variants of one route as horizontal pages, with the route passed in under the
 * "ROUTE" argument. onCreateView first reads routes and discount from a RouteTariffsViewModel
 * scoped to the activity. If nothing is cached, it shows a skeleton and posts a signed request
 * whose answers come back through this fragment's SearchCallback methods. onDestinationChosen
 * copies leg details from the main route onto each result, pads tariff labels, stores the list in
 * the view model and then builds the pager. RouteTariffsPagerAdapter reads routes, discount and
 * route straight from this fragment.
 */
package app.filter3

import selnevel.loading.skeleton.layout.SkeletonLinearLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.advert.ApiUrls
import app.base.ResponseObject
import app.base.SearchCallback
import app.common.builders.UiHelpers
import app.messaging.RouteSearch
import app.ordering.SortComparator
import app.hotel.TourPageFragment
import app.parsing.RequestHelper
import app.parsing.TourJsonParser
import app.tour.search.MiscHelper
import app.ui.behavior.BaseFragment
import app.ui.dispatch.ViewUpdateRunnable
import app.util.AppHelpers
import app.viewmodel.RouteTariffsViewModel
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Collections
import kotlin.math.max
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.WrapContentViewPager

class RouteTariffsFragment : BaseFragment(), SearchCallback {

    /**
     * Set only in onCreate. The adapter compares each page's title against it to decide which page
     * is marked as selected.
     */
    lateinit var route: Route
    lateinit var binding: MiscHelper

    /**
     * Null until it is loaded from the view model or rebuilt in onDestinationChosen. The pager
     * adapter indexes into this list directly.
     */
    var routes: ArrayList<Route>? = null
    /**
     * Either the cached view model value or the passenger total computed in onDestinationChosen.
     * Every page passes it to createLegsView.
     */
    var discount: Int = 0
    var listener: TourPageFragment? = null

    override fun onTourSelected(tourId: String?, extra: String?) {
        TourJsonParser.parseInBackground(this, tourId, extra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requireArguments = requireArguments()
        // A missing ROUTE argument throws here, before any view is built, because onCreateView,
        // showRoutePager and the adapter all dereference route.
        this.route = requireArguments.getParcelable("ROUTE") ?: throw IllegalStateException("Route is required")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_tariff_routes, null, false)
        // Each required child is looked up, and a missing one throws with its resource name, so a
        // layout mismatch fails at creation rather than at a later cast.
        val skeleton = AppHelpers.findViewByIdDeep(rootView, R.id.skeleton) as SkeletonLinearLayout?
        if (skeleton == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.skeleton))
        } else {
            val root = AppHelpers.findViewByIdDeep(rootView, R.id.root_container) as RelativeLayout?
            if (root == null) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.root_container))
            } else if ((AppHelpers.findViewByIdDeep(rootView, R.id.tvListEmptyText) as TextView?) == null) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvListEmptyText))
            } else {
                val viewPager = AppHelpers.findViewByIdDeep(rootView, R.id.view_pager) as WrapContentViewPager? ?: run {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.view_pager))
                }

                // The binding fields are cast back later: cache to the skeleton, dependency to the
                // pager, result to the empty-state container and source to the root layout.
                binding = MiscHelper(rootView as LinearLayout, skeleton, root, viewPager, 3)
                setupScreen(true)

                // The view model is scoped to the activity, so routes loaded once survive
                // recreation of this fragment and no second request is made.
                val baseFlightsViewModel = ViewModelProvider(requireActivity()).get(RouteTariffsViewModel::class.java)
                this.routes = baseFlightsViewModel.routes.getValue() as ArrayList<Route>?
                this.discount = baseFlightsViewModel.discount.getValue() ?: 0
                val routes = this.routes
                // An empty cached list is treated the same as no cache and triggers a fresh
                // request.
                if (routes == null || routes.isEmpty()) {
                    (binding.cache as SkeletonLinearLayout).setVisibility(View.VISIBLE)
                    (binding.dependency as WrapContentViewPager).setVisibility(View.GONE)
                    (binding.result as RelativeLayout).setVisibility(View.GONE)
                    val skeletonLinearLayout = binding.cache as SkeletonLinearLayout
                    skeletonLinearLayout.post(ViewUpdateRunnable(skeletonLinearLayout, 0))
                    val url = ApiUrls.GET_TARIFFS
                    // The departure code and the title are URL-encoded and passed, in that order,
                    // as format arguments to GET_TARIFFS.
                    val urlEncode = URLEncoder.encode(route.departureCode)
                    val urlEncode2 = URLEncoder.encode(route.title)
                    RequestHelper.startSignedPost(requireActivity(), this, String.format(url, urlEncode, urlEncode2), "", false)
                } else {
                    showRoutePager()
                }

                UIManager.applyFontToView(binding.source as ViewGroup)
                return binding.source as LinearLayout
            }
        }
    }

    /**
     * Hides the skeleton and the pager and shows the root container that holds tvListEmptyText. It
     * is used for load reports, empty results and single-route lists.
     */
    fun showEmptyState() {
        (binding.cache as SkeletonLinearLayout).setVisibility(View.GONE)
        (binding.dependency as WrapContentViewPager).setVisibility(View.GONE)
        (binding.result as RelativeLayout).setVisibility(View.VISIBLE)
    }

    fun showRoutePager() {
        var pagerPosition = 0
        val routes = this.routes
        // A list with exactly one route is shown as empty, the same as a null list. Only two or
        // more routes get the pager.
        if (routes == null || routes.size == 1) {
            showEmptyState()
        } else {
            val routesSize = this.routes!!.size - 1
            if (routesSize >= 0) {
                // The loop has no break, so if several routes share the selected title, the last
                // one wins. For example, with titles A, B, A and route.title A, pagerPosition
                // becomes 2.
                for (i in 0..routesSize) {
                    if (this.routes!![i].title == this.route.title) {
                        pagerPosition = i
                    }
                }
            }

            (binding.cache as SkeletonLinearLayout).setVisibility(View.GONE)
            (binding.dependency as WrapContentViewPager).setVisibility(View.VISIBLE)
            (binding.result as RelativeLayout).setVisibility(View.GONE)
            val tariffsPagerAdapter = RouteTariffsPagerAdapter(this)
            (binding.dependency as WrapContentViewPager).setAdapter(tariffsPagerAdapter)
            (binding.dependency as WrapContentViewPager).setCurrentItem(pagerPosition)
            val viewPager = binding.dependency as WrapContentViewPager
            viewPager.setClipToPadding(false)
            viewPager.setClipChildren(false)
            // Side padding of 28dp and 24dp is converted to pixels; density 2.0 gives 56px and
            // 48px. Together with clipping disabled on the pager and its parent, this lets
            // neighbouring pages show at the edges.
            viewPager.setPadding(
                (28 * viewPager.getResources().getDisplayMetrics().density).toInt(),
                0,
                (24 * viewPager.getResources().getDisplayMetrics().density).toInt(),
                0
            )
            // Keeps up to three pages on each side of the current one alive, so their views are
            // not rebuilt during nearby swipes.
            viewPager.setOffscreenPageLimit(3)
            ((binding.dependency as WrapContentViewPager).getParent() as ViewGroup).setClipChildren(false)
        }
    }

    override fun onDestinationChosen(searchResponse: ResponseObject?, destination: String?) {
        // The response can arrive after the fragment is detached, and continuing would then fail
        // in requireActivity.
        if (!isAdded) {
            return
        }
        this.routes = ArrayList()
        val routeSearch = searchResponse as RouteSearch
        // Sets discount to the total of passenger, child and infant counts from the response, and
        // every page later passes this value on.
        this.discount = (routeSearch.passengerCount + routeSearch.childCount) + routeSearch.infantCount
        // Sorting happens before the list is built, so the pager order and the index found in
        // showRoutePager follow SortComparator's order.
        Collections.sort(routeSearch.routes, SortComparator(22))
        var longestOutboundTariff = 0
        var longestInboundTariff = 0

        val routesSize = routeSearch.routes.size - 1
        if (routesSize >= 0) {
            for (routeIndex in 0..routesSize) {
                val route = routeSearch.routes[routeIndex]
                val outboundLegsSize = route.outboundLegs.size - 1
                if (outboundLegsSize >= 0) {
                    for (legIndex in 0..outboundLegsSize) {
                        val outbound = route.outboundLegs[legIndex]
                        // Result legs are paired with this.route's legs by the same index, so each
                        // result mirrors the selected route's transport type, carrier, airports
                        // and transfer count.
                        val mainOutbound = this.route.outboundLegs[legIndex]
                        outbound.transportType = mainOutbound.transportType
                        outbound.carrierCode = (mainOutbound.getCarrierCode())
                        outbound.departureAirport = mainOutbound.departureAirport
                        outbound.arrivalAirport = mainOutbound.arrivalAirport
                        outbound.transferCount = mainOutbound.transferCount
                        for (tariff in outbound.getTariffs()) {
                            if (!tariff.label.isNullOrEmpty()) {
                                // The maximum is taken across every route and leg in this
                                // direction, so all outbound labels are padded to one shared
                                // width.
                                longestOutboundTariff = max(longestOutboundTariff, tariff.label.length)
                            }
                        }
                    }
                }

                val inboundLegsSize = route.inboundLegs.size - 1
                if (inboundLegsSize >= 0) {
                    for (legIndex in 0..inboundLegsSize) {
                        val inbound = route.inboundLegs[legIndex]
                        val mainInbound = this.route.inboundLegs[legIndex]
                        inbound.transportType = mainInbound.transportType
                        inbound.carrierCode = mainInbound.getCarrierCode()
                        inbound.departureAirport = mainInbound.departureAirport
                        inbound.arrivalAirport = mainInbound.arrivalAirport
                        inbound.transferCount = mainInbound.transferCount
                        for (tariff in inbound.getTariffs()) {
                            if (!tariff.label.isNullOrEmpty()) {
                                longestInboundTariff = max(longestInboundTariff, tariff.label.length)
                            }
                        }
                    }
                }

                // A route whose title differs gets the selected route's title as its subtitle,
                // while the matching route keeps its own subtitle.
                if (this.route.title != route.title) {
                    route.subtitle = this.route.title
                }
                this.routes?.add(route)
            }
        }

        // Pad tariff labels so that they line up in each direction
        for (route in this.routes!!) {
            for (leg in route.outboundLegs) {
                for (tariff in leg.getTariffs()) {
                    var label = tariff.label
                    // For example, with longestOutboundTariff 7 and the label "Basic" (5 chars),
                    // padding is 2 and displayLabel becomes "Basic" plus two spaces. A label
                    // already at the maximum is stored unchanged.
                    val padding = longestOutboundTariff - label.length
                    if (padding > 0) {
                        label = UiHelpers.newBuilder(label).append(" ".repeat(padding)).toString()
                    }

                    tariff.displayLabel = (label)
                }
            }

            for (leg in route.inboundLegs) {
                for (tariff in leg.getTariffs()) {
                    var label = tariff.label
                    // Inbound labels are padded to longestInboundTariff, which is computed
                    // independently of the outbound width.
                    val spaces = longestInboundTariff - label.length
                    if (spaces > 0) {
                        label = UiHelpers.newBuilder(label).append(" ".repeat(spaces)).toString()
                    }

                    tariff.displayLabel = (label)
                }
            }
        }

        val baseFlightsViewModel = ViewModelProvider(requireActivity()).get(RouteTariffsViewModel::class.java)
        // Saving the results to the activity-scoped view model lets a recreated fragment skip the
        // request in onCreateView.
        baseFlightsViewModel.routes.setValue(this.routes)
        baseFlightsViewModel.discount.setValue(this.discount)
        // An empty result goes straight to the empty state. Otherwise showRoutePager decides, and
        // it still treats a single route as empty.
        if (this.routes!!.isEmpty()) {
            showEmptyState()
            return
        }
        showRoutePager()
    }

    /**
     * Filter updates are ignored on this screen.
     */
    override fun onFiltersUpdated(requestCode: String?, filterValues: ArrayList<*>?) {

    }

    override fun onPageLoaded(responseCode: Int, errorMessage: String?) {
        // Any page-load report switches to the empty state and replaces the skeleton, whatever
        // responseCode is.
        showEmptyState()
    }
}
