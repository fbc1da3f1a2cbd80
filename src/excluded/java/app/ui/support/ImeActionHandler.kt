/*
 * Turns an IME action code into a run of the matching keyboard action callback. When no callback
 * applies, it falls back to focus calls or to hiding the keyboard controller. performImeAction
 * returns true only when one of these steps ran.
 */
package app.ui.support

import androidx.compose.ui.platform.SoftwareKeyboardController

private const val IME_ACTION_NONE = 0
private const val IME_ACTION_DEFAULT = 1
private const val IME_ACTION_GO = 2
private const val IME_ACTION_SEARCH = 3
private const val IME_ACTION_SEND = 4
private const val IME_ACTION_PREVIOUS = 5
private const val IME_ACTION_NEXT = 6
private const val IME_ACTION_DONE = 7

class ImeActionHandler(val textToolbar: SoftwareKeyboardController?) : KeyboardActionsProvider {
    /**
     * Both lateinit fields must be assigned before performImeAction, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: ShapeSpecTwo

    lateinit var focusManager: androidx.compose.ui.focus.FocusManager

    fun performImeAction(imeAction: Int): Boolean {
        // Only Search, Next and Done can find a callback; codes outside 0 through 7 throw
        // IllegalStateException.
        val onAction = when (imeAction) {
            IME_ACTION_SEARCH -> keyboardActions.onSearch

            IME_ACTION_SEND -> null

            IME_ACTION_PREVIOUS -> null

            IME_ACTION_NEXT -> keyboardActions.onNext

            IME_ACTION_DONE -> keyboardActions.onDone

            IME_ACTION_GO -> null

            IME_ACTION_NONE, IME_ACTION_DEFAULT -> null

            else -> error("invalid ImeAction")
        }

        if (onAction != null) {
            // The callback receives this handler as its argument.
            onAction(this)
            return true
        }

        // Without a custom action, Next and Previous move the focus
        if (imeAction == IME_ACTION_NEXT) {
            (focusManager as C0.n).f(1)
            return true
        }

        if (imeAction == IME_ACTION_PREVIOUS) {
            (focusManager as C0.n).f(2)
            return true
        }

        // With a null controller, Done falls through and returns false.
        if (imeAction == IME_ACTION_DONE) {
            textToolbar?.let {
                (it as SoftwareKeyboardController).hide()
                return true
            }
        }

        return false
    }
}
