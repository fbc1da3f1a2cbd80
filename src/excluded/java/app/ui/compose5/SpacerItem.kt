/*
 * Emits one element for a given padding, with kind choosing the expected receiver type: kinds 0
 * and 1 cast the first argument to M.j_2, while kinds 2, 3, 4 and any other value cast it to
 * L.c_2. Every branch then builds the same call, J.g_2.d with d_2.d applied to Modifier and
 * padding, and skips it when the change mask shows nothing changed. The receiver is only cast and
 * never used, so kind matters only for which type is accepted.
 */
package app.ui.compose5

/**
 * padding is the only value that reaches the emitted element; kind is read on every call and is
 * not validated.
 */
class SpacerItem(val padding: Float, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // The six branches differ only in the receiver cast, so any change to the emitted element
        // must be repeated in each of them.
        when (kind) {
            0 -> {
                // A receiver of the other type makes this cast throw, so the kind 0 instance built
                // by MonthGridContent needs an M.j_2 receiver.
                o1 as M.j_2
                // The composer is cast to ComposerImpl, and that cast throws for any other
                // Composer implementation.
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                // Skip unless forced (bit 0) or the parameters may have changed
                val parametersChanged = (changed and 0x11) != 16

                // Example: changed 16 skips, while 0, 1 or 17 run the body.
                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier, padding))
                } else {
                    // Skipping leaves the element from the previous composition in place.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                o1 as M.j_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier, padding))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                // From this branch on, the receiver must be an L.c_2.
                o1 as L.c_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier, padding))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                o1 as L.c_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier, padding))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                o1 as L.c_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier, padding))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any kind above 4 or below 0 lands here and behaves like kinds 2 to 4.
                o1 as L.c_2
                val composer = (o2 as androidx.compose.runtime.Composer) as androidx.compose.runtime.ComposerImpl
                val changed = o3 as Int
                val parametersChanged = (changed and 0x11) != 16

                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier, padding))
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch ends here and returns Unit, since none produces a value of its own.
        return Unit
    }
}
