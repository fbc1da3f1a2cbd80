package O1

import androidx.core.app.NotificationCompat

/** androidx NotificationCompat.BigTextStyle under its short name; f is the big text. */
class t_2(@Suppress("UNUSED_PARAMETER") unused: Int) : NotificationCompat.BigTextStyle() {
    var f: CharSequence? = null
        set(value) { field = value; bigText(value) }
}
