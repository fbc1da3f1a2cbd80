package app.request

/** The app version provider under the name the module definitions resolve it by. */
typealias AppEnvironment = AppVersionProvider
