package O0

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import qi.p_2
import qi.r_2

/** Design-system typography defaults under the shrunk name the decompiled code uses. */
object c_2 {
    /** The input's text styles for [style]: 16 sp editable text, 14 sp read-only text. */
    @JvmStatic
    fun p(style: p_2?, composer: Composer, changed: Int): r_2 =
        r_2(TextStyle(fontSize = 16.sp), TextStyle(fontSize = 14.sp))
}
