package compat

import android.content.Context
import android.content.pm.PackageManager

/** Device feature checks. */
object FeatureSupport {
    /** True on a device with a touch screen. */
    @JvmStatic
    fun isSupported(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
}
