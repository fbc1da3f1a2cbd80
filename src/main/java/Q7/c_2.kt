package Q7

import android.os.Build

/** Play services' platform version checks under the shrunk name app.helpers.AndroidUtils uses. */
object c_2 {
    /** True from Android 8.0 (API 26) on. */
    @JvmStatic
    fun f(): Boolean = Build.VERSION.SDK_INT >= 26
}
