/*
 * Produces three persisted device identifiers, each cached in shared settings under its own key.
 * The advertising id falls back to the android id, which falls back to the user id, and each step
 * stores what it creates.
 */
package identity

import android.provider.Settings
import app.request.AppContextHolder
import app.request.AppSettings
import java.util.Locale
import kotlin.math.min
import util.RandomIds

class DeviceIdentity(
    val applicationPlatformContext: AppContextHolder,
    val sharedSettings: AppSettings,
) {
    fun userId(): String {
        var id = sharedSettings.getString("USER_ID", "")
        // A stored id shorter than 16 characters, including the empty default, is replaced by a
        // new uppercased random one and saved.
        if (id.isEmpty() || id.length < 16) {
            id = RandomIds.randomString("toString(...)").uppercase(Locale.getDefault())
            sharedSettings.putString("USER_ID", id)
        }
        return id
    }

    fun androidId(): String {
        var id = sharedSettings.getString("ANDROID_ID", "")
        if (id.isEmpty()) {
            var raw = Settings.Secure.getString(
                applicationPlatformContext.context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // A system value of four characters or fewer counts as unusable, while lengths 5 to 16
            // are kept unchanged.
            if (raw.isNullOrEmpty() || raw.length <= 4) {
                // No usable system id: derive a short one from the user id
                val userId = userId()
                raw = userId.lowercase(Locale.getDefault()).replace("-", "")
                    .substring(0, min(userId.length, 16))
            } else if (raw.length > 16) {
                raw = raw.lowercase(Locale.getDefault()).replace("-", "")
                    .substring(0, 16)
            }
            id = raw
            sharedSettings.putString("ANDROID_ID", id)
        }
        return id
    }

    fun advertisingId(): String {
        var id = sharedSettings.getString("ADVERT_ID", "")
        if (id.isEmpty()) id = androidId()
        if (id.isEmpty()) id = userId()
        // The result is capped at 36 characters and written back on every call, even when it was
        // read from settings.
        id = id.take(36)
        sharedSettings.putString("ADVERT_ID", id)
        return id
    }
}
