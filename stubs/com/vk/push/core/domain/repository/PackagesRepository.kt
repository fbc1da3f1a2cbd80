// Stand-in for VK push core (com.vk.push), which can't be had here: tells whether an app is
// installed.
package com.vk.push.core.domain.repository

import android.content.Context
import android.content.pm.PackageManager

class PackagesRepository(private val context: Context) {
    fun checkAppInstalled(packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
