package D

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The app's pointer-input handlers under the shrunk name the release build gave them: [kind] picks the handler
 * and [target] is what it works on. 3: a tap anywhere clears the focus ([target] the focus manager), so the
 * keyboard goes away (app.helpers.AndroidUtils.focusClearingBox).
 */
class t_2(val kind: Int, val target: Any?) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            3 -> detectTapGestures(onTap = { (target as FocusManager).clearFocus() })
            else -> throw IllegalArgumentException("Unknown pointer handler $kind")
        }
    }
}
