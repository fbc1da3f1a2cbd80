package typography

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** A text size step of the design system and its styles. */
enum class TypographySize(private val base: Int) {
    Small(14),
    Medium(16),
    Large(18);

    fun baseStyle(composer: Composer): TextStyle = TextStyle(fontSize = base.sp)
    fun titleStyle(composer: Composer): TextStyle = TextStyle(fontSize = (base + 4).sp)
    fun captionStyle(composer: Composer): TextStyle = TextStyle(fontSize = (base - 2).sp)
    fun labelStyle(composer: Composer): TextStyle = TextStyle(fontSize = (base - 4).sp)
}

/** The eleven styles of one size step. */
data class TypographySet(
    val first: TextStyle, val second: TextStyle, val third: TextStyle, val fourth: TextStyle, val fifth: TextStyle,
    val sixth: TextStyle, val seventh: TextStyle, val eighth: TextStyle, val ninth: TextStyle, val tenth: TextStyle,
    val eleventh: TextStyle
)
