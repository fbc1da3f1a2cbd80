/*
 * Composable content that, unless hidden, draws one selectable item with a fixed icon and a
 * localized action label. Clicking the item runs an EventEmitter built from onValueChange and
 * labelRes and kept in the composer's remembered slot, and the body is skipped when the incoming
 * flags allow it.
 */
package app.documents.form

import app.ui.compose5.EventEmitter
import app.fields.SessionState
import app.icons.AppIcons
import app.resources.AppResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.utils.AppUtils

class BasicFieldContent(
    val hidden: Boolean,
    val editable: Boolean,
    val onValueChange: (Any) -> Unit,
    val labelRes: Int,
) : (SessionState, Composer, Int) -> Unit {
    override fun invoke(p1: SessionState, p2: Composer, p3: Int) {
        // The body may be skipped only when bits 0x11 of p3 equal exactly 16; for example p3 = 16
        // can skip, while p3 = 17 or 0 always runs.
        val shouldRun = (p3 and 0x11) != 16
        val composer = p2 as ComposerImpl
        if (composer.shouldExecute(shouldRun, p3 and 1)) {
            if (!hidden) {
                composer.startReplaceGroup(-1174635297)
                // The item is enabled exactly when editable is false.
                val enabled = !editable
                val icon = AppIcons.fieldIcon
                val label = com.bumptech.glide.c_2.B(AppResources.actionText, composer)
                val callback = onValueChange
                // Using or rather than || makes both changed calls run, so both inputs are
                // compared on every pass. The emitter is rebuilt when either input changes or the
                // slot is still empty.
                val changed = composer.changed(callback) or composer.changed(labelRes)
                var onClick = composer.rememberedValue()
                if (changed || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = EventEmitter(callback, labelRes, 7)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                AppUtils.SelectableItem(null, enabled, false, label, icon, null, onClick as () -> Unit, composer, 196608, 77)
            } else {
                // The hidden branch still opens a replace group, so the single endReplaceGroup
                // below stays balanced on both paths.
                composer.startReplaceGroup(-1188763795)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
