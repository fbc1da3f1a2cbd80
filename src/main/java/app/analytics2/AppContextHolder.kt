package app.analytics2

/**
 * The application-context holder under the name the network and analytics classes import; it is
 * the holder of app.request (the application, as context and as application).
 */
typealias AppContextHolder = app.request.AppContextHolder
