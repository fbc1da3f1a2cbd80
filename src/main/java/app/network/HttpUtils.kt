package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import userdata.CriteriaOptions

/** Fire-and-forget sending of an analytics form through its sender. */
object HttpUtils {

    /**
     * Launches the POST of [params] to [url] on [scope]. [progress] asks for a progress indicator, which an
     * analytics send (no screen of its own) never shows.
     */
    @JvmStatic
    fun send(scope: CoroutineScope, sender: CriteriaOptions, url: String, params: String, progress: Boolean): Job =
        scope.launch { sender.post(url, params) }
}
