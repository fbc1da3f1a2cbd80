// Stand-in for VK push core (com.vk.push), which can't be had here: reads the application's
// manifest meta-data.
package com.vk.push.core.data.source

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class ManifestDataSource(private val context: Context) {
    fun getMetaDataBundle(): Bundle? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
}
