package compat

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/** Window styling applied before the navigation bar is coloured: the system adds no contrast scrim of its own (API 29+). */
object WindowStyles {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun applyTo(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
