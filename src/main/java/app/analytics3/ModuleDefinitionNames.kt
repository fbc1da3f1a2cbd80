package app.analytics3

/*
 * The name the module definitions (app.core.lambdas.ModuleDefinitions 1, 5-7) read the screen
 * key of a view model by: the checkout source the checkout view models take first.
 */
typealias ScreenKey = CheckoutSource
