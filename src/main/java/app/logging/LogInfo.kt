package app.logging

import android.util.Log

/** Writes an info line to the Android log, tagged with the receiver's class name. */
fun Any.logInfo(message: String) {
    Log.i(this::class.java.simpleName, message)
}
