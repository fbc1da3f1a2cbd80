package app.tour.search

import android.view.View
import app.base.TouristCallback
import app.booking.TouristFormPresenter
import app.checkout2.CheckoutFragment2 as CheckoutFragment
import ru.zalrorio.app.dataclasses.Tourist

/**
 * Fills a tourist form with the tourist picked in the saved-tourists dialog (the live kinds of
 * the R8 merge class SharedHandler, moved here): kind 13 the form of the tour checkout
 * (CheckoutFragment2), any other kind (14) the form of a TouristFormPresenter. interceptors is the
 * form's view, id the screen that holds it.
 */
class TouristFormFiller(
    @JvmField val getVm: Int,
    @JvmField var interceptors: Any?,
    @JvmField var id: Any?,
) : TouristCallback {

    // Same as the primary constructor, with the two state slots given in reverse order.
    constructor(getVm: Int, id: Any?, interceptors: Any?, reversed: Boolean) : this(getVm, interceptors, id)

    /**
     * For kind 13, isTouristFilling is true only while fillTouristForm runs.
     */
    override fun onTouristChanged(tourist: Tourist) {
        when (getVm) {
            13 -> {
                val fragment = id as CheckoutFragment
                fragment.isTouristFilling = true
                val position = fragment.touristPosition
                fragment.fillTouristForm(interceptors as View, tourist, position)
                fragment.isTouristFilling = false
            }
            else -> {
                val presenter = id as TouristFormPresenter
                presenter.fillTouristForm(interceptors as View, tourist, presenter.touristPosition)
            }
        }
    }
}

/** The form the picker was opened from. */
private val CheckoutFragment.touristPosition: Int
    get() = selectedIndex

private val TouristFormPresenter.touristPosition: Int
    get() = selectedIndex
