package app.ui.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.LocalContext
import app.tasks2.b_2
import app.tasks2.j0_2
import t0.h_2

object ActivityResolver : (j0_2) -> Activity? {
    // Поднимается по цепочке ContextWrapper до первой Activity
    override fun invoke(scope: j0_2): Activity? {
        // A null context also returns null.
        var context = b_2.s(scope as h_2, LocalContext) as Context?
        while (context is ContextWrapper) {
            if (context is Activity) return context
            // The walk stops at the first context that is not a ContextWrapper.
            context = context.baseContext
        }
        return null
    }
}
