/*
 * Finds the Activity behind a composition's LocalContext by unwrapping ContextWrapper layers.
 */
package app.ui.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.CompositionLocalMap
import t0.h_2

object ActivityResolver : (CompositionLocalMap) -> Activity? {
    // Поднимается по цепочке ContextWrapper до первой Activity
    override fun invoke(scope: CompositionLocalMap): Activity? {
        // The scope must be an h_2 instance, otherwise this cast throws ClassCastException.
        var context = androidx.compose.ui.node.currentValueOf(scope as h_2, LocalContext) as Context?
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        // Reached when the chain ends at a non-wrapper context without meeting an Activity.
        return null
    }
}
