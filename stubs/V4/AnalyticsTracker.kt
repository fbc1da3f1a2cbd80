// Stand-in for the push part of the Mindbox SDK (cloud.mindbox), which can't be had here: the
// release build's name for the SDK's push entry points. Mindbox pushes carry "uniqueKey" in their
// data; the notification they post opens the activity mapped to the push link and carries the
// keys the main screen reads back (uniq_push_key, uniq_push_button_key, push_url, push_payload).
package V4

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

object AnalyticsTracker {
    const val EXTRA_UNIQ_PUSH_KEY = "uniq_push_key"
    const val EXTRA_UNIQ_PUSH_BUTTON_KEY = "uniq_push_button_key"
    const val EXTRA_URL = "push_url"
    const val EXTRA_PAYLOAD = "push_payload"

    private const val CHANNEL_ID = "ru.zalrorio.app.cnannel_id"

    private val clicks = ArrayList<Pair<String, String?>>()

    /** The push token last handed over, and the push service it came from. */
    @Volatile
    var pushToken: String? = null
        private set

    @Volatile
    var pushService: Any? = null
        private set

    /**
     * Posts a Mindbox push (one whose data holds "uniqueKey") and returns true; other messages are
     * left to the caller. The link (clickUrl) picks the activity from activities by prefix.
     */
    @JvmStatic
    fun handleRemoteMessage(context: Context, message: RemoteMessage, activities: Map<String, Class<*>>): Boolean {
        val data = message.data
        val uniqueKey = data["uniqueKey"] ?: return false
        val url = data["clickUrl"]
        val target = activities.entries.firstOrNull { url != null && url.startsWith(it.key) }?.value
            ?: activities.values.firstOrNull() ?: return false
        val intent = Intent(context, target)
            .putExtra(EXTRA_UNIQ_PUSH_KEY, uniqueKey)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_PAYLOAD, data["payload"])
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (!Activity::class.java.isAssignableFrom(target)) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Уведомления", NotificationManager.IMPORTANCE_HIGH))
        }
        val pending = PendingIntent.getActivity(context, uniqueKey.hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(data["title"])
            .setContentText(data["message"])
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        manager.notify(uniqueKey.hashCode(), notification)
        return true
    }

    /** A new push token for the customer's device. */
    @JvmStatic
    fun updatePushToken(context: Context, token: String, service: Any) {
        pushToken = token
        pushService = service
    }

    /** Reports the tap on a push (or on one of its buttons). */
    @JvmStatic
    fun onPushClicked(context: Context, uniqKey: String, buttonUniqKey: String?) {
        synchronized(clicks) { clicks.add(uniqKey to buttonUniqKey) }
    }

    /** The push's payload, or null for an intent that no Mindbox push opened. */
    @JvmStatic
    fun extractPushData(intent: Intent?): String? = intent?.getStringExtra(EXTRA_PAYLOAD)

    /** The push's link, or null. */
    @JvmStatic
    fun getUrlFromPushIntent(intent: Intent?): String? = intent?.getStringExtra(EXTRA_URL)

    /** The taps reported so far (key, button key). */
    fun clickedPushes(): List<Pair<String, String?>> = synchronized(clicks) { clicks.toList() }
}
