/*
 * Click listener that opens the tariff picker for one route. It passes the route as the "ROUTE"
 * parcelable argument and wires the result listener to the given TourPageFragment. Then it adds
 * the fragment under the tag "SelectTariffDialog" through a transaction from CommonUtils.
 */
package app.parsing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.booking.CommonUtils
import app.filter3.RouteTariffsFragment
import app.hotel.TourPageFragment
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity

/**
 * Открывает диалог выбора тарифа (RouteTariffsFragment) для маршрута.
 */
class SelectTariffClickListener(val route: Route, val activity: FragmentActivity?, val listener: TourPageFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val routeTariffsFragment = RouteTariffsFragment()

        val bundle = Bundle()
        bundle.putParcelable("ROUTE", route)
        routeTariffsFragment.arguments = bundle

        // The cast requires the activity to be a TourDetailsActivity. Any other FragmentActivity
        // throws ClassCastException here, and a null activity makes the click do nothing.
        if (null != activity && null != (activity as TourDetailsActivity).supportFragmentManager) {
            val supportFragmentManager = activity.supportFragmentManager
            val beginTransaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager)
            // Container id 0 adds the fragment without placing it in any view of the layout.
            beginTransaction.add(0, routeTariffsFragment, "SelectTariffDialog")
            routeTariffsFragment.setCancelable(true)
            routeTariffsFragment.listener = this@SelectTariffClickListener.listener
            // Commits even after the activity has saved its state. If that state is later
            // restored, this transaction is lost.
            beginTransaction.commitAllowingStateLoss()
        }
    }
}
