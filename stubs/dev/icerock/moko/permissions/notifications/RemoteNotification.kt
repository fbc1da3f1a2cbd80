// Stand-in for moko permissions-notifications (dev.icerock.moko:permissions-notifications), which
// can't be had here: the permission to post notifications, for the served moko permissions
// controller.
package dev.icerock.moko.permissions.notifications

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionDelegate
import dev.icerock.moko.permissions.PermissionState

val Permission.Companion.REMOTE_NOTIFICATION: Permission
    get() = RemoteNotificationPermission

private object RemoteNotificationPermission : Permission {
    override val delegate: PermissionDelegate = object : PermissionDelegate {
        /** Before Android 13 there is no runtime permission: the notification setting decides. */
        override fun getPermissionStateOverride(applicationContext: Context): PermissionState? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                null
            } else if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                PermissionState.Granted
            } else {
                PermissionState.DeniedAlways
            }

        override fun getPlatformPermission(): List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                emptyList()
            }
    }
}
