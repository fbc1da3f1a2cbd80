/*
 * Serves as the click listener for several hotel-page controls; the action code decides what a
 * click does. Codes 0 and 2 add dialog fragments through the activity's fragment manager, and the
 * final branch adds the meal dialog through the child fragment manager. Codes 4 and 5 reapply the
 * filter with 1 or 0 as its third argument. Code 6 launches the operator picker, whose chosen
 * indexes are read back against fragment.operators. The remaining codes open a link or close a
 * promo tooltip. Every branch reads and writes HotelFragment state directly, so the fragment's
 * tours, filters and criteria must be set up before any click.
 */
package app.hotel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics.EventReporter
import app.data.AppRepository
import app.dialogs.NotesDialog
import app.filter3.TourFilterFragment
import app.hotelfilter.FilterDialogFragment
import app.logging2.AppHelpers
import app.messaging.DeliveryMode
import app.ordering.SortComparator
import app.prefs.AbstractUntypedDecoder
import app.tours.AnalyticsTracker
import io.appmetrica.analytics.AppMetrica
import ru.zalrorio.app.dataclasses.Meal
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.filters.activities.HotelFilterActivity
import ru.zalrorio.app.modules.tours.fragments.hotel.domain.models.Filter

class HotelPageActions(val fragment: HotelFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val ft = fragment.activity!!.supportFragmentManager.beginTransaction()
                var filter: DeliveryMode? = fragment.filter
                // Under the ALL filter, no filter is passed on when no REQUEST tours match
                if (filter == DeliveryMode.ALL) {
                    // This first pass uses the current filter only to learn whether any tours show
                    // at all.
                    val allTours = fragment.filterHelper.filterTours(fragment.hotel.getTours(), fragment.selectedMeals, fragment.selectedOperators, fragment.extraFilterCount, fragment.filter, fragment.criteria.searchStarted, fragment.criteria.operatorsLoaded, fragment.criteria.showPrices)
                    if (allTours != null && allTours.size != 0) {
                        val filteredTours = fragment.filterHelper.filterTours(fragment.hotel.getTours(), fragment.selectedMeals, fragment.selectedOperators, fragment.extraFilterCount, DeliveryMode.REQUEST, fragment.criteria.searchStarted, fragment.criteria.operatorsLoaded, fragment.criteria.showPrices)
                        if (filteredTours != null && filteredTours.size > 0) {
                            // Example: under ALL, if 5 tours match and 2 of them also match
                            // REQUEST, ALL is passed on. If none match REQUEST, null is passed. If
                            // no tours match at all, ALL stays.
                            filter = fragment.filter
                        } else {
                            filter = null
                        }
                    } else {
                        filter = fragment.filter
                    }
                }
                val fragmentFilter = TourFilterFragment()
                val arguments = Bundle()
                // The dialog opens on the fragment's current values. Some keys differ from the
                // fields they are filled from: DIRECT_FLIGHT_FILTER takes criteria.searchStarted,
                // and IS_MILES takes criteria.showPrices.
                arguments.putSerializable("REQUEST_FILTER", filter)
                arguments.putBoolean("BEST_PRICE_FILTER", fragment.talvoBexOnly)
                arguments.putInt("TYPE", fragment.extraFilterCount)
                arguments.putBoolean("DIRECT_FLIGHT_FILTER", fragment.criteria.searchStarted)
                arguments.putBoolean("CAN_USE_DIRECT_FLIGHT", AppHelpers.isCriteriaDirectFlight(fragment.criteria))
                arguments.putBoolean("IS_MILES", fragment.criteria.showPrices)
                fragmentFilter.arguments = arguments
                ft.add(fragmentFilter, "filters")
                ft.commitAllowingStateLoss()
                // The transaction is only scheduled by the commit, so setting the target here
                // still comes before the dialog is attached.
                fragmentFilter.setTargetFragment(fragment, 0)
            }
            1 -> UIManager.openUrl(fragment.getActivity(), "https://promo.example/freecancellation")
            // The tag lookup keeps repeated taps from stacking a second notes dialog.
            2 -> if (fragment.activity!!.supportFragmentManager.findFragmentByTag("countryNote") == null) {
                val ft4 = fragment.activity!!.supportFragmentManager.beginTransaction()
                val nd = NotesDialog.newInstance(fragment.criteria.country.cities)
                ft4.add(nd, "countryNote")
                ft4.commitAllowingStateLoss()
                nd.setTargetFragment(fragment, 0)
            }
            3 -> {
                val params2 = HashMap<String, String>()
                params2["pageType"] = "hotelpage"
                params2["creativeType"] = "tooltip"
                params2["evAction"] = "close"
                EventReporter.logAnalyticsEvent(fragment.activity, "solmeria_promo", params2)
                // Stores state 2 in preferences after logging the close event, then hides
                // emptyView2.
                AbstractUntypedDecoder.putIntPref(fragment.activity, "SOLMERIA_BANNER_STATE", 2)
                fragment.emptyView2.visibility = View.GONE
            }
            4 -> {
                AppMetrica.reportEvent("HotelPageFilterHotelClick", fragment.analyticsParams())
                // Actions 4 and 5 differ only in this third argument, 1 or 0. Both keep the
                // current filter, talvoBexOnly and showPrices, then refresh the labels and prices.
                fragment.applyFilter(fragment.filter, fragment.talvoBexOnly, 1, fragment.criteria.showPrices)
                fragment.updateFilterLabels()
                fragment.updatePriceAndButtons()
            }
            5 -> {
                AppMetrica.reportEvent("HotelPageFilterAllClick", fragment.analyticsParams())
                fragment.applyFilter(fragment.filter, fragment.talvoBexOnly, 0, fragment.criteria.showPrices)
                fragment.updateFilterLabels()
                fragment.updatePriceAndButtons()
            }
            // The click does nothing when there are no operators to choose from.
            6 -> if (fragment.operators != null && fragment.operators.size > 0) {
                val operators = fragment.operators
                if (fragment.selectedOperators == null) {
                    fragment.selectedOperators = ArrayList<Operator>()
                }
                val selectedIndexes = ArrayList<Int>()
                for (i in 0 until fragment.selectedOperators.size) {
                    // Selected operators are sent as positions in fragment.operators, the same
                    // list the result is mapped back through, so that list must not be reordered
                    // while the picker is open.
                    selectedIndexes.add(operators.indexOf(fragment.selectedOperators.get(i)))
                }
                val operatorsND = ArrayList<String>()
                for (i in operators.indices) {
                    operatorsND.add(operators.get(i).name)
                }
                val intent2 = Intent(fragment.activity, HotelFilterActivity::class.java)
                intent2.putExtra("VARIANTS", operatorsND)
                intent2.putExtra("SELECTED_VARIANTS", selectedIndexes)
                intent2.putExtra("TYPE", 10)
                intent2.putExtra("ACTIVITY_TITLE", "Туроператоры")
                // The picker's result comes back through whatever handler is registered on
                // fragment.cancelListener.
                fragment.cancelListener.launch(intent2)
                fragment.logFirebaseEvent("hotelFilterAppear", "", null)
            }
            else -> if (!fragment.hotel.getTours().isEmpty()) {
                // The "meal" tag stops a second dialog from opening while one is showing.
                if (fragment.childFragmentManager.findFragmentByTag("meal") == null) {
                    val tm = fragment.childFragmentManager.beginTransaction()
                    // Meals are filtered with an empty list, so the offered choices come from
                    // tours matching every other filter, not only the meals already picked.
                    val filteredTours = fragment.filterHelper.filterTours(fragment.hotel.getTours(), ArrayList<Int?>(), fragment.selectedOperators, fragment.extraFilterCount, fragment.filter, fragment.criteria.searchStarted, fragment.criteria.operatorsLoaded, fragment.criteria.showPrices)
                    if (fragment.calendarPresenter == null) {
                        // The presenter is created lazily, and its appTracker supplies the
                        // fallback meal names below.
                        fragment.calendarPresenter = AppRepository(AnalyticsTracker(fragment.activity, false))
                    }
                    val trackerArgs = fragment.calendarPresenter
                    val selectedMeal = fragment.selectedMeals
                    val hotelTours = fragment.hotel.getTours()
                    val filters = ArrayList<Filter>()
                    if (filteredTours != null) {
                        val listMeals = ArrayList<Meal>()
                        for (i in 0 until filteredTours.size) {
                            // Duplicates are removed with contains, which relies on Meal's
                            // equality.
                            if (!listMeals.contains(filteredTours.get(i).meal)) {
                                listMeals.add(filteredTours.get(i).meal)
                            }
                        }
                        // Selected meals missing from the filtered tours are still offered
                        for (i in selectedMeal.indices) {
                            // Meal(0) is only a holder; its name is taken from the first hotel
                            // tour whose meal has the same id.
                            val mealD = Meal(0)
                            mealD.id = selectedMeal.get(i)
                            if (!listMeals.contains(mealD)) {
                                if (hotelTours != null && hotelTours.size > 0) {
                                    for (j in hotelTours) {
                                        if (j.meal != null) {
                                            if (selectedMeal.get(i) == j.meal.id) {
                                                mealD.name = j.meal.name
                                                break
                                            }
                                        }
                                    }
                                }
                                if (AbstractUntypedDecoder.isNullOrEmpty(mealD.name)) {
                                    val tracker = trackerArgs.appTracker as AnalyticsTracker
                                    // This is used only when no tour gave a name. Ids 3 and 4
                                    // share one string, as do 6 and 7, and any other id such as 9
                                    // gets an empty name.
                                    mealD.name = when (mealD.id) {
                                        1 -> tracker.getString(2131951668)
                                        2 -> tracker.getString(2131951699)
                                        3, 4 -> tracker.getString(2131951988)
                                        5 -> tracker.getString(2131952067)
                                        6, 7 -> tracker.getString(2131952986)
                                        8 -> tracker.getString(2131953246)
                                        10 -> tracker.getString(2131952593)
                                        11 -> tracker.getString(2131951669)
                                        else -> ""
                                    }
                                }
                                listMeals.add(mealD)
                            }
                        }
                        listMeals.sortWith(SortComparator(9))
                        for (i in listMeals.indices) {
                            // Example: selectedMeals [2] with meals of ids 1 and 2 gives filters
                            // (1, unchecked) and (2, checked).
                            filters.add(Filter(listMeals.get(i).id, listMeals.get(i).name, selectedMeal.contains(listMeals.get(i).id)))
                        }
                    }
                    val filterDialog = FilterDialogFragment()
                    val arguments = Bundle()
                    // When filterTours returned null, the dialog receives an empty filter list.
                    arguments.putParcelableArrayList("FILTERS", filters)
                    arguments.putString("TITLE", "Питание")
                    filterDialog.arguments = arguments
                    tm.add(filterDialog, "meal")
                    tm.commitAllowingStateLoss()
                    // The presenter is set after the commit is scheduled, so the dialog's choices
                    // go to a ToursResultCallback for this fragment.
                    filterDialog.presenter = ToursResultCallback(fragment)
                }
            } else {
                Toast.makeText(fragment.activity, 2131951990, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
