package Ed

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import qi.b_2
import qi.packed

/** Design-system defaults under the shrunk name the decompiled code uses. */
object m_2 {
    /**
     * The input's colours: each one whose bit is set in [defaults] (1 text, 2 cursor, 4 error, 8 disabled) takes
     * its default (black, blue, red, grey).
     */
    @JvmStatic
    fun m(text: Long, cursor: Long, error: Long, disabled: Long, composer: Composer, changed: Int, defaults: Int): b_2 =
        b_2(
            if (defaults and 1 != 0) packed(Color.Black) else text,
            if (defaults and 2 != 0) packed(Color(0xFF1E6FD9)) else cursor,
            if (defaults and 4 != 0) packed(Color(0xFFD32F2F)) else error,
            if (defaults and 8 != 0) packed(Color.Gray) else disabled
        )
}
