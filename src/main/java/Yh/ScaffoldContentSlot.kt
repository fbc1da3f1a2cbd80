package Yh

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer

/** A scaffold's body slot: the screen [content] inside the bars' padding (kind 1). */
class ScaffoldContentSlot(@JvmField val content: Function2<*, *, *>, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        ei.ScaffoldBody(content, p1 as PaddingValues, p2 as Composer, p3 as Int)
        return Unit
    }
}
