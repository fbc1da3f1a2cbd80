/*
 * Empties the store's backing source under its mutex and reports whether that write succeeded.
 */
package app.filestore

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import kotlinx.coroutines.sync.withLock

internal suspend fun clearDataCoroutine(
    filestore: JsonSerializableFileDataStoreImpl<*>,
): Boolean {
    filestore.mutex.withLock {
        // The cached value is dropped first so it does not outlive the source data.
        filestore.cachedSerializer = null
        val result = filestore.source.setData(
            "",
        )
        // Any failure maps to false.
        return result.fold(
            onFailure = {
                false
            },
            onSuccess = {
                true
            },
        )
    }
}
