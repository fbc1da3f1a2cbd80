package B5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel the app's pushes are posted to (API 26+); its id is the one the builders name. */
object NotificationChannelFactory {
    const val CHANNEL_ID = "ru.zalrorio.app.cnannel_id"

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Уведомления", NotificationManager.IMPORTANCE_HIGH).apply {
            enableVibration(true)
            vibrationPattern = longArrayOf(300, 300, 300, 300, 300)
        }
}
