package O1

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * androidx NotificationCompat.Builder under the short name the push service uses, with its field
 * and method names handed on to the public builder calls: e title, f text, g content intent,
 * u colour, w channel id, C the notification whose icon and vibration are set directly,
 * h(style), e(flag, on), d(priority), b() build.
 */
class y_2 : NotificationCompat.Builder {
    constructor(context: Context, channelId: String?) : super(context, channelId ?: "")

    /** The notification the caller sets icon and vibrate on; b() takes them over. */
    @JvmField
    val C: Notification = Notification()

    private var flagsOn = 0
    private var flagsOff = 0

    var e: CharSequence? = null
        set(value) { field = value; setContentTitle(value) }

    var f: CharSequence? = null
        set(value) { field = value; setContentText(value) }

    var g: PendingIntent? = null
        set(value) { field = value; setContentIntent(value) }

    var u: Int = NotificationCompat.COLOR_DEFAULT
        set(value) { field = value; setColor(value) }

    var w: String? = null
        set(value) { field = value; setChannelId(value ?: "") }

    fun h(style: NotificationCompat.Style?): y_2 { setStyle(style); return this }

    /** Sets or clears one of Notification's FLAG_ bits. */
    fun e(flag: Int, on: Boolean) {
        if (on) { flagsOn = flagsOn or flag; flagsOff = flagsOff and flag.inv() }
        else { flagsOff = flagsOff or flag; flagsOn = flagsOn and flag.inv() }
    }

    fun d(priority: Int): y_2 { setPriority(priority); return this }

    fun b(): Notification {
        if (C.icon != 0) setSmallIcon(C.icon)
        C.vibrate?.let { setVibrate(it) }
        val notification = build()
        notification.flags = (notification.flags or flagsOn) and flagsOff.inv()
        return notification
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** A text cut to the length the builder keeps (5 KB). */
        @JvmStatic
        fun c(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
