package appconfig

/** The app version provider under the name the search module definitions resolve it by. */
typealias AppEnvironment = app.request.AppVersionProvider
