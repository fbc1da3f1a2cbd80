/*
 * The shared lock and the list of write observers that the snapshot write callback
 * (app.shell.render.LambdaDispatcher(7)) hands each written value to, in registration order.
 */
package snapshot

object SnapshotGlobals {
    @JvmField val lock: Any = Any()
    @JvmField val writeObservers: MutableList<(Any?) -> Unit> = ArrayList()
}

/** A listener for layout passes of a view tree. */
typealias GlobalLayoutListener = android.view.ViewTreeObserver.OnGlobalLayoutListener
