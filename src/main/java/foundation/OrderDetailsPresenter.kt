package foundation

/** MultiDispatcher's name for the presenter of the order screen (its members: app.dispatch3.OrderDetailsPresenterNames). */
typealias OrderDetailsPresenter = app.checkout.OrderPaymentPresenter
