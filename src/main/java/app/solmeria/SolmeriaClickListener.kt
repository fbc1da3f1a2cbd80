/*
 * Handles taps on a Solmeria item and picks its action from type. Type 0 shows the hotel on a map,
 * 1 opens a tour or search built from the item's criteria, and any other value shows an
 * unsubscribe dialog. Every branch casts the fragment's context to AppCompatActivity, and only the
 * last branch tolerates a null context.
 */
package app.solmeria

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics2.TravelNavigator
import androidx.appcompat.app.AppCompatActivity
import config.LegacyCriteriaMapping
import app.pricing.TourCriteriaKey
import ru.zalrorio.app.dataclasses.SolmeriaNew
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity

class SolmeriaClickListener(
    val fragment: Company,
    val solmeria: SolmeriaNew,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val hotelNew = solmeria.criteria.hotel
                // A latitude of exactly 0.0 is taken as no location, so the tap does nothing.
                if (hotelNew != null && hotelNew.latitude != 0.0) {
                    // Throws if the context is null or not a AppCompatActivity.
                    val activity = fragment.context as AppCompatActivity
                    val intent = Intent(activity, HotelMapActivity::class.java).apply {
                        putExtra("HOTEL", hotelNew)
                        putExtra("ACTIVITY_TITLE", hotelNew.name)
                        putExtra("CURRENT_FRAGMENT", 1)
                    }
                    activity.startActivity(intent)
                }
            }
            1 -> {
                // Converts the legacy criteria, then passes their counted form to whichever
                // navigator call runs below.
                val criteria = LegacyCriteriaMapping.toTourCriteria2(solmeria.criteria)
                val countCriteria = TourCriteriaKey.countCriteria(criteria)
                val activity = fragment.context as AppCompatActivity
                // Only MainActivity has its search stack cleared before navigating.
                if (activity is MainActivity) activity.clearSearchStack()
                // With a hotel in the criteria, the tour loads directly, titled with the item's
                // name; without one, the main search opens with the criteria's search type.
                if (criteria.hotel != null) {
                    TravelNavigator.loadTourAsync(activity, countCriteria, true, solmeria.name)
                } else {
                    TravelNavigator.openMainSearch(activity, countCriteria, criteria.searchType.id)
                }
            }
            else -> {
                val dialog = SolmeriaUnsubscribeDialog()
                dialog.arguments = Bundle().apply { putParcelable("SOLMERIA", solmeria) }
                // The fragment keeps the item and becomes the dialog's listener, so it holds the
                // item the dialog acts on.
                fragment.solmeria = solmeria
                // A null context skips the dialog, although the item has already been stored on
                // the fragment.
                val activity = fragment.context as AppCompatActivity?
                if (activity != null) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    dialog.listener = fragment
                    transaction.add(dialog, "SolmeriaAdd")
                    // Lets the dialog be added even after the activity has saved its state, at the
                    // cost of it not being restored.
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }
}
