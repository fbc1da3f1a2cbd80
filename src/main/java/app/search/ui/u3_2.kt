/*
 * Hand-on for the decompiled name u3_2 (material3's shrunk components), with the composer passed
 * explicitly and colours as raw Long: e() is HorizontalDivider, j() is IconButton (its defaults mask
 * bit 1 = modifier, 2 = enabled, 3 = colors, 4 = interactionSource, 5 = shape; a set bit keeps the
 * default).
 */
package app.search.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.tasks2.ComposerUtils

@Suppress("UNCHECKED_CAST")
object u3_2 {
    @JvmStatic
    fun e(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) =
        ComposerUtils.call(composer) {
            HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong()))
        }

    @JvmStatic
    fun j(
        changed: Int, defaults: Int, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        onClick: (() -> Unit)?, content: Function2<*, *, *>, composer: Composer, modifier: Modifier?, enabled: Boolean,
    ) = ComposerUtils.call(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val body = content as @Composable () -> Unit
        val click = onClick ?: {}
        val mod = if (given(1) && modifier != null) modifier else Modifier
        val on = if (given(2)) enabled else true
        val source = if (given(4)) interactionSource else null
        if (given(3) && colors != null) {
            IconButton(click, mod, on, colors, source, content = body)
        } else {
            IconButton(onClick = click, modifier = mod, enabled = on, interactionSource = source, content = body)
        }
    }
}
