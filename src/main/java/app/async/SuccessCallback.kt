/*
 * Passes the stored value to a success listener; every kind value behaves the same.
 */
package app.async

internal class SuccessCallback(private val listener: SuccessListener, private val value: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> listener.onSuccess(value)
            else -> listener.onSuccess(value)
        }
    }
}
