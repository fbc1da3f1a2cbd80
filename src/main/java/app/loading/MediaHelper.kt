package app.loading

import android.app.Activity
import android.os.Handler
import androidx.fragment.app.Fragment
import app.dialogs.RetainedViewDialog
import app.ui.behavior.TaskRunnable as ActionRunnable
import callbacks.CallbackRunnable
import java.util.Locale
import ru.zalrorio.app.dataclasses.FlightsCriteria
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour

/**
 * The shared loading dialog (shown over an activity while a request runs, closed by a posted
 * task) and the route filter of the tour page's flights dialog. This is the live part of the
 * merged first-commit class of the same name (its companion), moved here unchanged; the merged
 * class, whose instance part copies Media3 codec-factory and measurement-flag internals, stays
 * out of the build. [type] is only kept.
 */
class MediaHelper(@JvmField val type: Int) {

    companion object {
        /** The shared loading dialog (Java callers read it under this name). */
        @JvmField
        var sharedManager: RetainedViewDialog? = null

        /** True from the dialog's show until it is closed, so that it is shown once at a time. */
        @JvmField
        var dismissing: Boolean = false

        /** The shared loading dialog under the name the members here use. */
        var dialog: RetainedViewDialog?
            get() = sharedManager
            set(value) {
                sharedManager = value
            }

        @JvmField
        var instance: MediaHelper? = null

        @JvmField
        var suppressDialog: Boolean = false

        @JvmStatic
        fun ensureInstance() {
            // Creates the instance only once; the dialog is created with it only if none exists
            // yet.
            if (instance == null) {
                val helper = MediaHelper(2)
                if (dialog == null) {
                    dialog = RetainedViewDialog()
                }
                instance = helper
            }
        }

        /** Shows the shared loading dialog over the activity, creating it on first use. */
        @JvmStatic
        fun show(activity: Activity?) {
            ensureInstance()
            showDialog(activity)
        }

        /** Closes the shared loading dialog if it is showing, so that the next show shows it again. */
        @JvmStatic
        fun dismiss() {
            val fragment = dialog
            if (fragment != null && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
                dismissing = false
            }
        }

        /** The shared instance, created with the dialog on first use. */
        @JvmStatic
        fun getInstance(): MediaHelper {
            ensureInstance()
            return instance!!
        }

        /** Closes the shared loading dialog that show put over the activity. */
        @JvmStatic
        fun dismissFragment(activity: Activity?) = dismiss()

        /** The name that most callers use for postTask. */
        @JvmStatic
        fun postEmptyTask() = postTask()

        @JvmStatic
        fun postTask() {
            // The no-argument Handler binds to the calling thread's Looper and throws if that
            // thread has none.
            Handler().post(CallbackRunnable(0))
        }

        /**
         * Keeps the first route of each (route id, tour identity) pair; a later one is
         * dropped when its tour has the same price and its operator is not among the
         * criteria's operators.
         */
        @JvmStatic
        fun filterRoutes(
            routes: ArrayList<Route>,
            criteria: FlightsCriteria,
            tours: ArrayList<Tour>,
        ): ArrayList<Route> {
            val result = ArrayList<Route>()
            // Ids are lowercased with Locale.ROOT on both sides, so the lookup ignores case
            // whatever the device locale; for duplicate tour ids the last tour wins.
            val toursById = tours.associateBy { it.tourId.lowercase(Locale.ROOT) }
            val firstTours = HashMap<Pair<*, *>, Tour?>()
            val operatorIds = criteria.operators.map { it.id }.toHashSet()
            for (route in routes) {
                val key = Pair(route.routeId, route.tourIdentity)
                val firstTour = firstTours[key]
                val tour = toursById[route.tourIdentity.lowercase(Locale.ROOT)]
                // A null here means either a new key or a first route whose tour was not found, so
                // routes under such a key are always kept.
                if (firstTour == null) {
                    firstTours[key] = tour
                    result.add(route)
                    continue
                }
                // Example: routes with one key, tours at the same price, and operators 5 then 6,
                // with criteria operators {5}. The second route is dropped; had its operator been
                // 5, it would be kept.
                if (tour != null && firstTour.price == tour.price && !operatorIds.contains(route.operatorId)) {
                    continue
                }
                result.add(route)
            }
            return result
        }

        /** The name the route lists of the tour page use for filterRoutes. */
        @JvmStatic
        fun filterRoutesByTours(
            routes: ArrayList<Route>,
            criteria: FlightsCriteria,
            tours: ArrayList<Tour>,
        ): ArrayList<Route> = filterRoutes(routes, criteria, tours)

        @JvmStatic
        fun showDialog(activity: Activity?) {
            val fragment: Fragment? = dialog
            // Nothing is shown if there is no dialog, it is suppressed, or it is already added.
            if (fragment != null && !suppressDialog && !fragment.isAdded) {
                dialog!!.setCancelableFlag(false)
                if (activity != null && !activity.isFinishing) {
                    // The action is posted only for an activity that is not finishing, and it runs
                    // after the current message.
                    Handler().post(ActionRunnable(7, activity))
                }
            }
        }
    }
}

/* The route filter's names for what the flights dialog stamps on each route (collectRoutes). */

/** A route's id: its key. */
private val Route.routeId: String get() = routeKey

/** The identity (code) of the tour the route belongs to, stamped on the route as departureCode. */
private val Route.tourIdentity: String get() = departureCode

/** The operator of the route's tour, stamped on the route as adults. */
private val Route.operatorId: Int get() = adults

/** A tour's identity: its code. */
private val Tour.tourId: String get() = code

/** The tour operators chosen in the flights filter (kept in cabinClasses). */
private val FlightsCriteria.operators: List<ru.zalrorio.app.dataclasses.Operator> get() = cabinClasses

/** DialogFragment.setCancelable. */
private fun RetainedViewDialog.setCancelableFlag(flag: Boolean) = setCancelable(flag)
