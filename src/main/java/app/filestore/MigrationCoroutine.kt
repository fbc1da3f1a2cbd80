/*
 * Under the store's mutex, asks the migration whether it should run, runs it if so, and writes any
 * migrated value into the store.
 */
package app.filestore

import android.content.Context
import com.vk.push.core.data.repository.IssueKey
import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer
import kotlinx.coroutines.sync.withLock

internal suspend fun <T : JsonSerializer> migrationCoroutine(
    filestore: JsonSerializableFileDataStoreImpl<T>,
    context: Context,
) {
    filestore.mutex.withLock {
        // Exceptions from shouldMigrate, migrate or the write are caught here and reported under
        // their own key instead of escaping.
        val result = runCatching {
            if (filestore.migration.shouldMigrate(context)) {
                val migrationResult = filestore
                    .migration
                    .migrate(context)
                // A failed migrate result is reported here, and because getOrNull then yields
                // null, nothing is written.
                filestore.reportIssue(
                    migrationResult,
                    IssueKey.FILE_DATA_STORE_MIGRATION_ERROR,
                )
                // null value will not write
                migrationResult.getOrNull()?.let { jsonSerializer ->
                    filestore.writeUnsafe(jsonSerializer)
                }
            }
        }
        filestore.reportIssue(
            result,
            IssueKey.FILE_MIGRATION_ERROR,
        )
    }
}
