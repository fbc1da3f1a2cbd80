/*
 * Handles the result of the operator picker by mapping the returned indexes back onto
 * fragment.operators to rebuild fragment.selectedOperators. From there it takes one of two paths.
 * If operators were already loaded and the picker returned a real choice, it clears the tours and
 * reloads them. Otherwise it reapplies the selection to the current day's list, labels, prices and
 * banner. Clicks on a tour are passed on to the fragment's railway tour detail.
 */
package app.hotel

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.base.TourCallback
import app.result.ActivityResultHandler
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager

class FilterResultCallback(val fragment: HotelFragment) : TourCallback, ActivityResultHandler<ActivityResult> {
    override fun onResult(result: ActivityResult?) {
        // The fragment is marked active again on every result, including cancelled ones.
        fragment.isActive = true
        // A result that is not RESULT_OK leaves the current operator selection untouched.
        if (result!!.resultCode == Activity.RESULT_OK) {
            fragment.selectedOperators = ArrayList<Operator>()
            val operatorsIndexes = result.data!!.extras!!.getIntegerArrayList("SELECTED_VARIANTS")!!
            var hasSelection = false
            for (i in 0 until operatorsIndexes.size) {
                // hasSelection becomes true once any index passes UIManager.isNullOrZero as false,
                // so a list made only of such indexes never triggers the reload.
                if (!UIManager.isNullOrZero(operatorsIndexes.get(i))) {
                    hasSelection = true
                }
                // Indexes at or past operators.size are skipped, so a shorter operators list drops
                // stale picks instead of failing.
                if (fragment.operators.size > operatorsIndexes.get(i)) {
                    fragment.selectedOperators.add(fragment.operators.get(operatorsIndexes.get(i)))
                }
            }
            // With operators already loaded, a new selection clears the tours and loads them again
            if (fragment.criteria.operatorsLoaded && hasSelection) {
                // The day selection is reset before loadProducts, and setupAdapter runs after it,
                // so the reload starts from the first day.
                fragment.criteria.operatorsLoaded = false
                fragment.hotel.setTours(ArrayList<Tour>())
                fragment.selectedTours.clear()
                fragment.selectedIndex = 0
                fragment.selectedDay = null
                fragment.loadProducts()
                fragment.setupAdapter()
                HotelFragment.trackEmiratesBannerClick(false)
                fragment.updateEmiratesBanner()
                return
            }
            // Without a reload, the tours already present are filtered again for the current day
            // with the new operator list.
            fragment.adapter2.operators = fragment.selectedOperators
            fragment.selectDate(fragment.selectedIndex)
            fragment.updateFilterLabels()
            fragment.adapter2.operators = fragment.selectedOperators
            fragment.adapter2.selectedDay = fragment.selectedIndex
            fragment.adapter2.highlightEmpty = fragment.isLoading
            fragment.adapter2.notifyDataSetChanged()
            // Logs how many rows the list adapter now shows, as a string.
            fragment.logFirebaseEvent("hotelFilterCount", "" + fragment.listAdapter.count, null)
            fragment.updatePriceAndButtons()
            fragment.updateEmiratesBanner()
        }
    }

    override fun onTourClicked(tour: Tour?) {
        fragment.openRailwayTourDetail(tour)
    }
}
