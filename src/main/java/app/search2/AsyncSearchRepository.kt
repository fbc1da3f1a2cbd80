package app.search2

import android.os.Handler
import android.os.Looper
import app.search3.SearchPresenter
import org.json.JSONObject
import repository.SearchRequests
import ru.zalrorio.app.app.Urls

/**
 * The asynchronous tour search of the results screen: [search] starts it on the server
 * (Urls.ASYNC_SEARCH gives its session), then polls its status (Urls.ASYNC_STATUS) until every
 * operator's job is done. The first poll that finds jobs done while others still run asks the
 * presenter for the results found so far (requestPartialResults, once); when all are done the
 * presenter takes the final results (onSearchCompleted). A new search stops the polling of the
 * one before; a failure reaches the presenter as a code (onIndexSelected).
 */
class AsyncSearchRepository(private val pollIntervalMillis: Long = 1_500L) {
    private val main = Handler(Looper.getMainLooper())
    private var current: Poll? = null

    fun search(params: String, presenter: SearchPresenter) {
        current?.stopped = true
        val poll = Poll(presenter)
        current = poll
        SearchRequests.get(Urls.ASYNC_SEARCH + params, { body ->
            val session = payload(body)?.optString("session").orEmpty()
            if (session.isEmpty()) {
                finish(poll) { presenter.onIndexSelected(1) }
            } else if (!poll.stopped) {
                poll.session = session
                schedule(poll)
            }
        }, { code -> finish(poll) { presenter.onIndexSelected(code) } })
    }

    private fun schedule(poll: Poll) {
        main.postDelayed({ fetchStatus(poll) }, pollIntervalMillis)
    }

    private fun fetchStatus(poll: Poll) {
        if (poll.stopped) {
            return
        }
        SearchRequests.get(Urls.ASYNC_STATUS + "session=" + poll.session, { body ->
            val status = payload(body)
            if (status == null) {
                finish(poll) { poll.presenter.onIndexSelected(1) }
                return@get
            }
            val jobs = status.optInt("jobsCount")
            val done = status.optInt("jobsSuccess")
            if (done >= jobs) {
                finish(poll) { poll.presenter.onSearchCompleted() }
            } else {
                if (done > 0 && !poll.partialRequested && !poll.stopped) {
                    poll.partialRequested = true
                    poll.presenter.requestPartialResults()
                }
                schedule(poll)
            }
        }, { code -> finish(poll) { poll.presenter.onIndexSelected(code) } })
    }

    /** Ends the poll and tells the presenter, unless a newer search replaced it. */
    private inline fun finish(poll: Poll, report: () -> Unit) {
        if (poll.stopped) {
            return
        }
        poll.stopped = true
        if (current === poll) {
            current = null
        }
        report()
    }

    /** The "result" (or "data") of a successful reply; null for a refused or unreadable one. */
    private fun payload(body: String): JSONObject? = try {
        val root = JSONObject(body)
        if (root.optBoolean("success", false)) root.optJSONObject("result") ?: root.optJSONObject("data") else null
    } catch (e: Exception) {
        null
    }

    private class Poll(val presenter: SearchPresenter) {
        var session = ""
        var stopped = false
        var partialRequested = false
    }
}
