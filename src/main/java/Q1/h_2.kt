/*
 * Hand-on for the decompiled code's name Q1.h_2: X(initial, composer, defaults) is rememberScrollState
 * (a @Composable called with the composer explicitly) and Z(modifier, state, reverseScrolling,
 * scrollable, vertical) the scroll modifier: verticalScroll or horizontalScroll; n is moko resources'
 * StringDesc.PluralFormatted(resource, quantity, args).
 */
package Q1

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tasks2.ComposerUtils
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.desc.PluralFormatted
import dev.icerock.moko.resources.desc.StringDesc
import kb.TextDesc

object h_2 {
    @JvmStatic fun X(initial: Int, composer: Composer, defaults: Int): ScrollState =
        ComposerUtils.callFor(composer) { rememberScrollState(if (defaults and 1 != 0) 0 else initial) }

    @JvmStatic fun Z(modifier: Modifier, state: ScrollState, reverseScrolling: Boolean, scrollable: Boolean, vertical: Boolean): Modifier =
        if (vertical) modifier.verticalScroll(state, scrollable, reverseScrolling = reverseScrolling)
        else modifier.horizontalScroll(state, scrollable, reverseScrolling = reverseScrolling)

    @JvmStatic
    fun n(companion: StringDesc.Companion, resource: PluralsResource, quantity: Int, vararg args: Any): TextDesc =
        TextDesc(companion.PluralFormatted(resource, quantity, *args))
}
