package support

import androidx.compose.runtime.MutableFloatState

/** State writes of the decompiled code. */
object StateUpdates {
    @JvmStatic
    fun setFloat(state: Any?, value: Float) {
        (state as MutableFloatState).floatValue = value
    }
}
