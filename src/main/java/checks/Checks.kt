package checks

/** Argument and state checks (Play services' kind) under the shrunk name the decompiled code uses. */
object Checks {
    /** [value], which must not be null; else a NullPointerException with [message]. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any?): T = value ?: throw NullPointerException(message.toString())

    /** [value], which must not be null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")

    /** [value], which must be neither null nor empty. */
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return value
    }
}
