package app.navigation

/** The app's navigation as the search screens hand it on. */
typealias NavigatorBridge = app.model.ext.CheckoutNavigator
