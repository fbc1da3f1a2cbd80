/*
 * Decides whether the owner's push banner popup is shown, from the notification permission state
 * and a remote config flag. If the permission is already granted, it emits false and returns.
 * Otherwise it requests the permission; when the request succeeds, it updates the notification
 * permission status and emits false.
 */
package app.search4

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.RequestCanceledException
import dev.icerock.moko.permissions.notifications.REMOTE_NOTIFICATION
import kotlinx.coroutines.CoroutineScope

class PushBannerCoroutine(
    private val owner: SearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Read once before the permission check; only the catch branches below use it.
        val isShowPushBanner = FirebaseRemoteConfig.getInstance().getBoolean("is_show_push_banner")

        if (owner.permissionController.isPermissionGranted(Permission.REMOTE_NOTIFICATION)) {
            owner.pushBannerPopupVisible.emit(false)
            return
        }
        // When the permission request fails, the banner follows the remote config flag
        try {
            owner.permissionController.providePermission(Permission.REMOTE_NOTIFICATION)
            // Runs only if providePermission returned without throwing. Any exception other than
            // the three caught below propagates out of invoke.
            owner.mindboxBridge.updateNotificationPermissionStatus()
            owner.pushBannerPopupVisible.emit(false)
        } catch (e: DeniedException) {
            owner.pushBannerPopupVisible.emit(isShowPushBanner)
        } catch (e: RequestCanceledException) {
            owner.pushBannerPopupVisible.emit(isShowPushBanner)
        } catch (e: IllegalStateException) {
            owner.pushBannerPopupVisible.emit(isShowPushBanner)
        }
    }
}
