/*
 * Writes a value under the store's mutex and reports success as a Boolean.
 */
package app.filestore

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer
import kotlinx.coroutines.sync.withLock

internal suspend fun <T : JsonSerializer> writeSerializerCoroutine(
    filestore: JsonSerializableFileDataStoreImpl<T>,
    value: T,
): Boolean {
    filestore.mutex.withLock {
        // The cache is set before writing, so it holds the new value even if the write then fails.
        if (filestore.cacheEnabled) {
            filestore.cachedSerializer = value
        }

        val result = filestore.writeUnsafe(value)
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
