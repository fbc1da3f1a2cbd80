package callbacks

import androidx.core.util.Consumer
import app.loading.MediaHelper

/**
 * A task posted to a handler, chosen by kind: 27 hands a result to its consumer on the handler's thread (first the
 * consumer, second the result); any other kind closes the shared loading dialog (MediaHelper.postTask).
 */
class CallbackRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    constructor(kind: Int) : this(kind, null, null)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            27 -> (first as Consumer<Any?>?)?.accept(second)
            else -> MediaHelper.dismiss()
        }
    }
}
