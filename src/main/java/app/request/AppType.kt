package app.request

/** The platform the app reports in its requests (AppVersionProvider's platform). */
enum class AppType {
    Android,
}
