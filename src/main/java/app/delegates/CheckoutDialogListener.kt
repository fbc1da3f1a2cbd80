package app.delegates

import android.view.View
import app.advert.ApiUrls
import app.base.ActionListener
import app.base.RefreshListener
import app.checkout2.CheckoutFragment
import app.checkout2.CheckoutFragment2
import app.checkout2.RailwayCheckoutFragment
import app.parsing.RequestHelper

/**
 * The listener of the checkout's price and route dialogs, by kind: onAction (the price-changed dialog's
 * confirm) pays the order of the checkout in objectA, 25 a CheckoutFragment and any other kind (26) a
 * CheckoutFragment2; onRefresh (the changed-route dialog of kind 28) shows the railway checkout's (objectA) trains
 * again. The dialog part of the merged app.delegates.TaggedDelegate, on the members of the classes it serves.
 */
class CheckoutDialogListener(@JvmField val kind: Int, @JvmField var objectA: Any?) : ActionListener, RefreshListener {

    override fun onRefresh() {
        RailwayCheckoutFragment.showRailwaysDialog(this.objectA as RailwayCheckoutFragment?)
    }

    override fun onAction() {
        when (kind) {
            25 -> {
                val fragment = this.objectA as CheckoutFragment
                // The orderSubmitting check keeps a second tap from starting another payment while
                // one is running; the button is hidden before the request.
                if (!fragment.orderSubmitting) {
                    fragment.submitCard.setVisibility(View.GONE)
                    fragment.loadingView.setVisibility(View.VISIBLE)
                    fragment.submitPayment()
                }
            }

            else -> {
                val fragment = this.objectA as CheckoutFragment2
                if (!fragment.presenter.paymentPending) {
                    fragment.cardView.setVisibility(View.GONE)
                    fragment.loadingView.setVisibility(View.VISIBLE)
                    val presenter = fragment.presenter
                    val view = presenter.fragment
                    // The payment request is sent only while the view still has an activity.
                    if (view.activity != null) {
                        RequestHelper.sendRequest(
                            view.activity, view, ApiUrls.PAYMENT_URL,
                            "uuid=" + presenter.order.orderId, false
                        )
                    }
                }
            }
        }
    }
}
