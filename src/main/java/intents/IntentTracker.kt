package intents

import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver

/** WakefulBroadcastReceiver.completeWakefulIntent under the name the InstanceID service calls. */
object IntentTracker {
    @JvmStatic
    fun complete(intent: Intent): Boolean = WakefulBroadcastReceiver.completeWakefulIntent(intent)
}
