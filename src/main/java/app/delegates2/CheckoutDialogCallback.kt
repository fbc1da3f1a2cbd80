package app.delegates2

import android.app.Activity
import android.content.Intent
import android.view.View
import app.base.ActionListener
import app.base.RefreshListener
import app.advert.ApiUrls
import app.checkout2.CheckoutFragment
import app.checkout2.CheckoutFragment2
import app.parsing.RequestHelper
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity
import tourflow.ResultIntents

/**
 * The listener of the checkout's dialogs, by kind: 6 the product-is-absent dialog (ActionDialog) of the checkout
 * (CheckoutFragment) in payload searches the hotel's tours again and closes with IS_TOUR_ABSENT; any other kind
 * (7 the changed-data dialog of CheckoutFragment2) pays the order of the CheckoutFragment2 in payload.
 * The dialog part of the merged app.delegates2.DelegatingCallback, on the classes its callers hand in.
 */
class CheckoutDialogCallback(@JvmField val kind: Int, @JvmField var payload: Any?) : ActionListener, RefreshListener {

    override fun onAction() = l()

    override fun onRefresh() = l()

    fun l() {
        // Kind 6 handles the tour-absent screen. Every other kind treats the payload as a
        // TourResultFragment.
        when (kind) {
            6 -> {
                val frag = (payload as CheckoutFragment)
                // A hotel search starts only when search parameters exist. The result is set and
                // the activity finished either way.
                if (frag.presenter.criteria != null) {
                    val intent =
                        Intent(
                            frag.activity,
                            HotelSearchToursActivity::class.java,
                        )
                    val h = frag.presenter.hotel
                    // This clears the tours on the shared hotel object itself, not on a copy,
                    // before the hotel goes into the intent.
                    h.tours.clear()
                    intent.putExtra("HOTEL", h)
                    intent.putExtra(
                        "ACTIVITY_TITLE",
                        frag.getString(2131953024),
                    )
                    intent.putExtra(
                        "SERP_TYPE",
                        1,
                    )
                    intent.putExtra(
                        "TOUR_CRITERIA",
                        frag.presenter.criteria,
                    )
                    frag.startActivity(intent)
                }

                val data =
                    ResultIntents
                        .withExtra(
                            "IS_TOUR_ABSENT",
                            true,
                        )
                if (frag.activity != null) {
                    frag.activity!!.setResult(
                        Activity.RESULT_OK,
                        data,
                    )
                    frag.activity!!.finish()
                }
            }
            else -> {
                val frag = (payload as CheckoutFragment2)
                // While a payment is pending this does nothing. Otherwise the loading view
                // replaces the pay button and the order's payment is requested.
                if (!frag.presenter.paymentPending) {
                    frag.cardView.visibility = View.GONE
                    frag.loadingView.visibility = View.VISIBLE
                    val e = frag.presenter
                    val obj = e.fragment
                    if (obj.activity != null) {
                        RequestHelper.sendRequest(
                            obj.activity,
                            obj,
                            ApiUrls.PAYMENT_URL,
                            "uuid=" + e.order.orderId,
                            false,
                        )
                    }
                }
            }
        }
    }
}
