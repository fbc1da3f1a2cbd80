package app.network

/**
 * Runs a request again while its result says so, for the repositories' and the payment and auth
 * clients' calls. (Moved out of the merged helper class com.bumptech.glide.c_2 of SharedUtils.kt,
 * which stays out of the build.)
 */
object RequestRetry {

    // Runs block repeatedly while shouldRetry allows it and attempts remain; returns the last result and the attempt count
    @JvmStatic
    suspend fun <T> retry(maxAttempts: Int, block: suspend () -> T, shouldRetry: suspend (T) -> Boolean): Pair<T, Int> {
        // block always runs at least once, even when maxAttempts is 0 or negative.
        var attempt = 1
        var result: T
        do {
            result = block()
            attempt++
        } while (shouldRetry(result) && attempt <= maxAttempts)
        // attempt - 1 is the number of calls made. Example: maxAttempts 3 with shouldRetry
        // always true gives three calls and a count of 3. kotlin.Pair is Serializable, which
        // the declared return type relies on.
        return Pair(result, attempt - 1)
    }
}
