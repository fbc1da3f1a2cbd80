/*
 * Handles a click on an item in TourRouteAdapter, with the behaviour picked by the type given at
 * construction. Type 0 reports an analytics event and opens a tour details fragment. Every other
 * type opens a cancellation policy fragment. Position and type are fixed at construction, while
 * routes, activity, price and callback are read from the adapter at click time. Each branch first
 * looks up a fixed fragment tag and adds nothing if that tag is already present, so repeated taps
 * never stack copies.
 */
package tours.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.TourAnalytics
import app.bridge.BaseActivity
import app.bridge.BaseFragment
import app.filter3.CancellationPolicyFragment
import app.filter3.TourDetailsFragment
import app.flight.TourViewModel
import io.appmetrica.analytics.AppMetrica

internal class TourClickListener(
    private val adapter: TourRouteAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val route = adapter.visibleRoutes[position]
                val tour = adapter.findTour(route.departureCode)
                // The event is sent only when a tour matches the route's departureCode. Navigation
                // below goes ahead regardless, and detailTour may be null.
                if (tour != null) {
                    val params = TourAnalytics.buildTourAnalyticsParams(tour, route)
                    TourAnalytics.putTourHotelParams(params, tour, adapter.hotel)
                    params["num_position"] = position
                    AppMetrica.reportEvent("TourPageDetailsClick", params)
                }

                val clickedTour = adapter.visibleRoutes[position]
                val activity = adapter.activity
                // The activity must be a BaseActivity, or else castable to BaseFragment; any other
                // type throws ClassCastException.
                val fragmentManager = when (activity) {
                    is BaseActivity -> activity.supportFragmentManager
                    else -> (activity as BaseFragment).supportFragmentManager
                }
                if (fragmentManager.findFragmentByTag("FlightDetail") == null) {
                    val detailTour = adapter.findTour(clickedTour.departureCode)
                    // Scoped to the activity's ViewModelStore, so the instance is shared with
                    // anything else requesting TourViewModel from that same store.
                    val tourViewModel = ViewModelProvider(
                        activity.viewModelStore,
                        activity.defaultViewModelProviderFactory,
                        activity.defaultViewModelCreationExtras
                    )[TourViewModel::class]
                    tourViewModel.routeData.j(clickedTour)
                    tourViewModel.tourData.j(detailTour)
                    val fragment = TourDetailsFragment()
                    val args = Bundle()
                    args.putInt("MIN_PRICE", adapter.selectedPrice)
                    fragment.arguments = args
                    val fm = when (activity) {
                        is BaseActivity -> activity.supportFragmentManager
                        else -> (activity as BaseFragment).supportFragmentManager
                    }
                    val transaction = fm.beginTransaction()
                    // Added by tag only, with no container view id.
                    transaction.add(
                        fragment, "FlightDetail"
                    )
                    // Sets adapter.fragment as the target fragment, with request code 1.
                    fragment.setTargetFragment(adapter.fragment, 1)
                    // Allowing state loss avoids IllegalStateException after the state is saved,
                    // but the transaction may then be lost on restore.
                    transaction.commitAllowingStateLoss()
                }
            }
            else -> {
                // Here position goes to the adapter's own event reporting, not into a local params
                // map.
                adapter.reportEvent(position, "hotel_banner_click")
                val tours = adapter.bannerTours
                val supportFragmentManager = adapter.activity.supportFragmentManager
                if (supportFragmentManager.findFragmentByTag("cancelationPolicy") == null) {
                    val fragmentManager = adapter.activity.supportFragmentManager
                    val beginTransaction = fragmentManager.beginTransaction()
                    val cancellationPolicyFragment = CancellationPolicyFragment()
                    val bundle = Bundle()
                    // The banner tours go into the arguments as a parcelable list, so they are
                    // kept if the fragment is recreated.
                    bundle.putParcelableArrayList("TOURS", tours)
                    cancellationPolicyFragment.setArguments(bundle)
                    beginTransaction.add(
                        cancellationPolicyFragment, "cancelationPolicy"
                    )
                    // The callback is set on the instance rather than in the bundle, so a
                    // recreated fragment does not get it back.
                    cancellationPolicyFragment.callback = adapter.callback
                    beginTransaction.commitAllowingStateLoss()
                }
            }
        }
    }
}
