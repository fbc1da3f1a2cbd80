/*
 * Applies a caller's transform to the current stored value and writes the result, all within one
 * mutex hold so other locked operations cannot interleave.
 */
package app.filestore

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer
import kotlinx.coroutines.sync.withLock

internal suspend fun <T : JsonSerializer> readModifyWriteCoroutine(
    filestore: JsonSerializableFileDataStoreImpl<T>,
    action: (T?) -> T?,
): Boolean {
    filestore.mutex.withLock {
        // A failed read is treated as absent, so action receives null rather than an error.
        val currentValue: T? = filestore.readUnsafe().fold(
            onFailure = { null },
            onSuccess = { it },
        )
        val value = action(currentValue)
        // null value will not write
        return value?.let {
            // True only when action returned a value and its write succeeded; otherwise false.
            filestore
                .writeUnsafe(value)
                .fold(
                    onFailure = {
                        false
                    },
                    onSuccess = {
                        true
                    },
                )
        } ?: false
    }
}
