package app.logsinks

import android.util.Log
import app.logging.LogSink

/** The logging plugin's default sink: Android's log ([kind] 26: tag "HttpClient"). */
class DefaultLogSink(private val kind: Int) : LogSink {
    override fun log(message: String) {
        Log.i("HttpClient", message)
    }
}
