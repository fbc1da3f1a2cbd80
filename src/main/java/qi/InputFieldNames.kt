package qi

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/*
 * The design system's text input (app.helpers.AndroidUtils.inputField) under the shrunk names it uses: its style,
 * colours, typography, state and appearance. Colours are Compose's packed colour values, as the decompiled code
 * passes them.
 */

/** The input's style; [M] is the default one. */
enum class p_2 {
    M
}

/** Where the input stands: focused, or not focused with or without text. */
enum class a_2 {
    Active,
    InactiveNotEmpty,
    InactiveEmpty
}

/** The input's colours: text, cursor and selection, error, and disabled text. */
class b_2(
    @JvmField val text: Long,
    @JvmField val cursor: Long,
    @JvmField val error: Long,
    @JvmField val disabled: Long
)

/** The colours the input draws with now: its text colour ([a]) and selection colours ([m]). */
class FieldColors(@JvmField val a: Long, @JvmField val m: TextSelectionColors)

/** The input's text styles: editable ([a]) and read-only ([b]). */
class r_2(@JvmField val a: TextStyle, @JvmField val b: TextStyle)

/** The input's look: style, colours and typography together. */
data class q_2(val style: p_2?, val colors: FieldColors, val typography: r_2?)

/** Input configurations: [b] is none. */
object i_2 {
    @JvmField
    val b: N2.d_2? = null
}

/** Packed colour of [color]. */
fun packed(color: Color): Long = color.value.toLong()
