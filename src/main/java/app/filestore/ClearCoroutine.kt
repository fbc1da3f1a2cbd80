/*
 * Suspending wrapper that simply forwards to the given store's clear call.
 */
package app.filestore

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl

internal suspend fun clearCoroutine(
    filestore: JsonSerializableFileDataStoreImpl<*>,
) {
    filestore.clear()
}
