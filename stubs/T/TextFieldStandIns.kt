// Stand-in for Compose foundation's legacy text-field internals (its state and the delegate that
// reports the focused rectangle to the input session), which no served version exposes under these
// names: only what ChangedKeysCollector 2 names.
package T

class c0_2 {
    var hasFocus: Boolean = false
    var focusedRect: Any? = null

    fun b(): Boolean = hasFocus
}

object X_2 {
    /** Hands the focused text's rectangle to the input session. */
    @JvmStatic
    fun u(session: Any?, state: c0_2, value: Any?, coordinates: Any?, offsetMapping: Any?) {
        state.focusedRect = value
    }

    /** Forgets the focused rectangle. */
    @JvmStatic
    fun m(state: c0_2) {
        state.focusedRect = null
    }
}
