/*
 * Function that maps a PackageInfo to its package name.
 */
package app.deviceid

import android.content.pm.PackageInfo

public object PackageNameMapper : Function1<PackageInfo, String> {
    override fun invoke(packageInfo: PackageInfo): String = packageInfo.packageName

}
