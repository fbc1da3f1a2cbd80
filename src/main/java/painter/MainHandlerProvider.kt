/*
 * Builds a new Handler on the main Looper on every invoke, so each call returns a separate
 * instance.
 */
package painter

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
