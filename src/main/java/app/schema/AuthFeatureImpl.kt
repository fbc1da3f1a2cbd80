package app.schema

/**
 * A result callback of the add-ons request that runs the tour page's runnable (kind 12: the
 * request succeeded, 13: it failed).
 */
class AuthFeatureImpl(@JvmField val kind: Int, private val action: Runnable) : () -> Unit {
    override fun invoke() {
        action.run()
    }
}
