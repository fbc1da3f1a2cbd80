package orderdetails

/** MultiDispatcher's name for the order screen of "My orders". */
typealias OrderDetailsFragment = app.dialogs2.SolreZoFragment
