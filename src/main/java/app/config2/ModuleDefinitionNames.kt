package app.config2

/*
 * The name the module definitions (app.core.lambdas.ModuleDefinitions 1, 5-7) resolve the
 * dispatcher holder by, which the checkout view models take second.
 */
typealias ApiService = ServiceHolder
