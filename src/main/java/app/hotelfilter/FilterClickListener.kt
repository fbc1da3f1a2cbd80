/*
 * Routes clicks from the filter dialog's views to one of five actions chosen by actionType at
 * construction. The actions are: apply the ticked filters to the presenter's owner and close,
 * close only, clear every filter, or flip the "all" checkbox. It keeps no state of its own and
 * reads everything it needs from host at click time.
 */
package app.hotelfilter

import android.view.View
import android.widget.CheckBox

internal class FilterClickListener(
    private val host: FilterDialogFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // Apply button
                val hotelPresenter = host.presenter
                if (hotelPresenter != null) {
                    val currentFilter = host.filters
                    val activity = hotelPresenter.owner
                    activity.isActive = true
                    activity.selectedMeals = ArrayList()

                    // Rebuilds the meal list from scratch in filter order, so when nothing is
                    // ticked the list is left empty.
                    for (i in 0 until currentFilter.size) {
                        if (currentFilter[i].selected) {
                            activity.selectedMeals.add(currentFilter[i].filterId)
                        }
                    }

                    activity.adapter.selectedIds = activity.selectedMeals
                    activity.selectDate(activity.selectedIndex)
                    activity.updateFilterLabels()
                    activity.adapter.selectedIds = activity.selectedMeals
                    activity.adapter.selectedPosition = activity.selectedIndex
                    activity.adapter.highlightMissing = activity.isLoading
                    activity.adapter.notifyDataSetChanged()
                    activity.logFirebaseEvent(
                        "hotelFilterCount",
                        activity.adapter2.count.toString(),
                        null
                    )
                    activity.updatePriceAndButtons()
                }
                // This runs whether or not presenter was set, so the dismiss call happens even
                // when no filters were pushed anywhere.
                host.D().dismiss()
            }

            1 -> {
                // Root view click
                host.D().dismiss()
            }

            2 -> {
                // Container click
                host.D().dismiss()
            }

            3 -> {
                // Reset
                host.uncheckAll()
            }

            else -> {
                // "All filters" row
                val main = host.binding.checkAll as CheckBox
                // Flipping the box instead of setting it means a second tap undoes the first.
                main.isChecked = !main.isChecked
            }
        }
    }
}
