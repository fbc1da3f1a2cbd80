package app.crashreporting

/** The check of a custom key's value before it goes to the crash reports. */
object UrlBuilder {
    /** The crash reports take Boolean, Double, Float, Int, Long and String values. */
    fun isValidValue(value: Any?): Boolean =
        value is Boolean || value is Double || value is Float || value is Int || value is Long || value is String
}
