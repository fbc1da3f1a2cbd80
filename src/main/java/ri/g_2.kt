package ri

import androidx.compose.ui.focus.FocusManager

/** The app's small callbacks under a shrunk name: [kind] 1 clears [target]'s focus (a focus manager). */
class g_2(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as FocusManager).clearFocus()
            else -> throw IllegalArgumentException("Unknown callback $kind")
        }
    }
}
