package orderdetails

import app.dialogs2.SimpleDialogFragment

/** The notice the order screen shows once its request to the operator (ORDER_REQUEST) was sent. */
typealias RequestSentDialog = SimpleDialogFragment

/**
 * The notice the order screen (owner) shows when the reply to its request to the operator (ORDER_REQUEST) does not
 * come through: the plain one-button notice of SimpleDialogFragment, for the screen it was opened from.
 */
class PaymentSuccessDialog : SimpleDialogFragment() {
    @JvmField
    var owner: OrderDetailsFragment? = null
}
