/*
 * Looks up the installed package's version code through the held application context and returns
 * it as a decimal string.
 */
package app.request

import android.os.Build
import app.compat.CompatUtils

class AppVersionProvider(
    private val applicationPlatformContext: AppContextHolder
) {
    private val platform = AppType.Android

    fun getVersionCode(): String =
        with(applicationPlatformContext.context) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.packageManager.getPackageInfo(
                    this.packageName,
                    CompatUtils.getPackageInfoFlags()
                )
            } else {
                // Before API 33 only the int-flags overload exists, so its deprecation warning is
                // suppressed.
                @Suppress("DEPRECATION")
                this.packageManager.getPackageInfo(this.packageName, 0)
            }).versionCode.toString()
        }
}
