/*
 * Reads the stored value under the store's mutex and turns any read failure into null, so callers
 * cannot tell failure from absence.
 */
package app.filestore

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer
import kotlinx.coroutines.sync.withLock

internal suspend fun <T : JsonSerializer> readSerializerCoroutine(
    filestore: JsonSerializableFileDataStoreImpl<T>,
): T? {
    filestore.mutex.withLock {
        val result = filestore.readUnsafe().fold(
            onFailure = { null },
            onSuccess = { it },
        )
        return result
    }
}
