package app.dispatch3

import app.base.ResponseObject
import app.checkout.OrderPaymentPresenter
import java.io.File

// The names MultiDispatcher gives the members of the order screen's presenter (foundation.OrderDetailsPresenter).

/** The screen the presenter works for. */
var OrderPaymentPresenter.fragment: Any?
    get() = view
    set(value) {
        view = value
    }

/** Set by the first ORDER_PAYMENT reply or failure, as onOrderResult does. */
var OrderPaymentPresenter.paymentChecked: Boolean
    get() = busy
    set(value) {
        busy = value
    }

fun OrderPaymentPresenter.reload() = refresh()

fun OrderPaymentPresenter.openFile(file: File) = openPdf(file)

fun OrderPaymentPresenter.onPaymentResult(result: Any?) = onOrderResult(result as ResponseObject?)
