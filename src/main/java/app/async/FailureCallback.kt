/*
 * Passes the stored error to a failure listener; every kind value behaves the same.
 */
package app.async

internal class FailureCallback(private val listener: FailureListener, private val error: Throwable, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> listener.onFailure(error)
            else -> listener.onFailure(error)
        }
    }
}
