package H1

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composer

/** Box content calls of the decompiled layout code, under the shrunk name it uses. */
object c_2 {
    /** Runs [content], the content of a box, in the box's scope ([changed]: its change bits). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(changed: Int, content: Any?, composer: Composer, box: Boolean) {
        (content as Function3<Any?, Composer, Int, Unit>).invoke(BoxScopeInstance, composer, changed)
    }
}
