package app.ui.helpers

/**
 * Stand-in for a library-internal event handler, under the name the merged class app.analytics.Session uses:
 * keeps the latest event it was handed ([kind] says which role registered it).
 */
class FickleObjectStore(val kind: Int) : (Any) -> Unit {
    @Volatile
    var latest: Any? = null
        private set

    override fun invoke(event: Any) {
        latest = event
    }
}
