/*
 * Opens the tariff info dialog for a ShowTariffInfo event. It finds the FragmentActivity behind
 * the given context, builds a single Leg holding one Tariff from the event arguments, and adds a
 * LegDetailsFragment that carries that leg and the tourist count. Any other event, or a context
 * chain without a FragmentActivity, ends the call with no effect.
 */
package app.flight.ui2

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.filter3.LegDetailsFragment
import app.flight.state.ShowTariffInfo
import app.model.ext.CarryOnTariffInclusion
import app.model.ext.CheckoutNavigator
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Tariff
import ru.zalrorio.app.dataclasses.TariffCancellationPolicy

internal class TariffInfoDialogLauncher(
    private val owner: CheckoutNavigator,
    private val context: Context,
) {
    fun launch(event: Any?) {
        if (event !is ShowTariffInfo) return
        val args = event.args
        // Unwrap the context until the hosting FragmentActivity is found
        var current: Context = context
        var activity: FragmentActivity? = null
        // Follows baseContext links; reaching a context that is neither a FragmentActivity nor a
        // ContextWrapper ends the search with activity still null.
        while (true) {
            if (current is FragmentActivity) {
                activity = current
                break
            }
            if (current !is ContextWrapper) break
            current = current.baseContext
        }
        if (activity == null) return
        val leg = Leg().apply {
            isBusiness = args.isBusiness
            // The carry-on inclusion is coded differently for each field: tariffIdx and food map
            // INCLUDED, NOT_INCLUDED and ONLY_HAND_LUGGAGE to 1, 0 and -1, while baggage maps them
            // to 1, 2 and 0.
            tariffIdx = when (args.inclusion) {
                CarryOnTariffInclusion.INCLUDED -> 1 // INCLUDED
                CarryOnTariffInclusion.NOT_INCLUDED -> 0 // NOT_INCLUDED
                CarryOnTariffInclusion.ONLY_HAND_LUGGAGE -> -1 // ONLY_HAND_LUGGAGE
            }
            tariffs = arrayListOf(
                Tariff().apply {
                    // A missing name, fare or fee becomes an empty title or zero, so a null
                    // fareFrom shows up as 0.
                    title = args.tariffName ?: ""
                    cabinClass = if (args.isBusiness) "business" else "economy"
                    rateFrom = args.fareFrom ?: 0
                    rateTo = args.fareTo ?: 0
                    baggage = when (args.inclusion) {
                        CarryOnTariffInclusion.INCLUDED -> 1 // INCLUDED
                        CarryOnTariffInclusion.NOT_INCLUDED -> 2 // NOT_INCLUDED
                        CarryOnTariffInclusion.ONLY_HAND_LUGGAGE -> 0
                    }
                    food = when (args.inclusion) {
                        CarryOnTariffInclusion.INCLUDED -> 1 // INCLUDED
                        CarryOnTariffInclusion.NOT_INCLUDED -> 0 // NOT_INCLUDED
                        CarryOnTariffInclusion.ONLY_HAND_LUGGAGE -> -1 // ONLY_HAND_LUGGAGE
                    }
                    convenienceFeeFrom = args.rankFrom ?: 0
                    convenienceFeeTo = args.rankTo ?: 0
                    group = args.group
                    // Each refund or change flag that is absent is treated as false.
                    cancellationPolicy = TariffCancellationPolicy(
                        args.refundable ?: false,
                        args.changeable ?: false,
                        args.refundableIsFree ?: false,
                        args.changeableIsFree ?: false,
                    )
                }
            )
        }
        val legs = arrayListOf(leg)
        val fragment = LegDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("LEGS", legs)
                putInt("TOURISTS_CNT", args.touristsCount)
            }
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragment.setCancelable(true)
        transaction.add(fragment, "TariffInfoDialog")
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, but the dialog can then be lost if that saved state is restored.
        transaction.commitAllowingStateLoss()
    }
}
