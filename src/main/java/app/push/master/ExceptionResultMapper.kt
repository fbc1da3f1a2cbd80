/*
 * Holds a lambda that wraps any Exception in a failed Result<String>.
 */
package app.push.master

object ExceptionResultMapper {
    val MAP_EXCEPTION = { exception: Exception ->
        Result.failure<String>(exception)
    }
}
