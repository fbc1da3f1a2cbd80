package api

/** The app's stored settings as the Koin modules give them: app.request.AppSettings under the name the deep-link code uses. */
typealias SharedSettings = app.request.AppSettings
