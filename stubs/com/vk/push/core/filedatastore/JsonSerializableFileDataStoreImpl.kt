// Stand-in for VK push core (com.vk.push), which can't be had here: a file that keeps one value as
// JSON, read and written under a lock, with an optional in-memory copy.
package com.vk.push.core.filedatastore

import android.content.Context
import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.data.repository.IssueKey
import com.vk.push.core.filedatastore.migration.Migration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.io.File

interface JsonSerializer {
    fun toJson(): JSONObject
}

interface JsonDeserializer<T> {
    fun JSONObject.fromJson(): T
}

class JsonSerializableFileDataStoreImpl<T : JsonSerializer>(
    context: Context,
    name: String,
    private val deserializer: JsonDeserializer<T>,
    val migration: Migration<T>,
    private val crashReporterRepository: CrashReporterRepository,
    val cacheEnabled: Boolean,
    private val forceReload: Boolean,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
) {
    val mutex = Mutex()

    val source = FileDataSource(File(context.filesDir, name))

    @Volatile
    var cachedSerializer: T? = null

    /** Reads the value; the caller holds mutex. A cached copy is used unless forceReload is set. */
    fun readUnsafe(): Result<T?> {
        val cached = cachedSerializer
        if (cacheEnabled && !forceReload && cached != null) {
            return Result.success(cached)
        }
        return source.getData().mapCatching { text ->
            if (text.isNullOrEmpty()) null else with(deserializer) { JSONObject(text).fromJson() }
        }.onSuccess { value ->
            if (cacheEnabled) cachedSerializer = value
        }
    }

    /** Writes value; the caller holds mutex. */
    fun writeUnsafe(value: T): Result<Unit> = source.setData(value.toJson().toString())

    fun reportIssue(result: Result<*>, issueKey: IssueKey) {
        result.exceptionOrNull()?.let { crashReporterRepository.nonFatalReport(it, issueKey) }
    }

    suspend fun clear() {
        mutex.withLock {
            cachedSerializer = null
            source.setData("")
        }
    }
}
