/*
 * Runnable wrapper that invokes the callback; both kind values take the same path.
 */
package app.async

internal class DispatchedCallback(private val kind: Int, private val callback: () -> Unit) : Runnable {
    override fun run() {
        when (kind) {
            0 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
