package sk

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource

/**
 * Stand-in for the shrunk resource holder the decompiled dialogs (app.helpers.AndroidUtils.confirmInfoDialog,
 * confirmDialog) read: which of the app's resources its fields were is not in the first commit, so the platform's
 * own alert title, icon and OK button text stand in for the texts of these two dialogs.
 */
object a_2 {
    @JvmField val F = ImageResource(android.R.drawable.ic_dialog_info)
    @JvmField val Na = StringResource(android.R.string.dialog_alert_title)
    @JvmField val Oa = StringResource(android.R.string.dialog_alert_title)
    @JvmField val y1 = StringResource(android.R.string.dialog_alert_title)
    @JvmField val z1 = StringResource(android.R.string.dialog_alert_title)
    @JvmField val A1 = StringResource(android.R.string.ok)
}
