package app.errors

/** The error a read of saved state raises for a missing key. */
object SavedStateErrors {
    @JvmStatic
    fun keyNotFound(key: String): Nothing =
        throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type.")
}
