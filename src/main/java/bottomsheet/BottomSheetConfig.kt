/*
 * Wraps a composable lambda as a sheet config whose equality and hash depend only on that lambda.
 * Two configs around the same content therefore compare equal.
 */
package bottomsheet

import androidx.compose.runtime.internal.ComposableLambda

class BottomSheetConfig(val content: ComposableLambda) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other type is unequal. The lambda comparison keeps equals consistent with
        // hashCode.
        if (other !is BottomSheetConfig) return false
        return content == other.content
    }

    // includes the hash of confirmHidingByGestureOrSystem, which is always true
    override fun hashCode(): Int = content.hashCode() + 38161

    override fun toString(): String =
        "BottomSheetConfig(confirmHidingByGestureOrSystem=true, content=$content)"
}
