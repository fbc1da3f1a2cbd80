/*
 * Lazily builds one JSON file data store per delegate instance and exposes it as a read-only
 * property on a Context. The constructor arguments are only held and passed unchanged to the store
 * the first time the property is read. Later reads return that same instance, even when they come
 * from a different Context.
 */
package app.filestore

import android.content.Context
import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.filedatastore.JsonDeserializer
import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer
import com.vk.push.core.filedatastore.migration.Migration
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FileDataStoreDelegate<T : JsonSerializer>(
    private val name: String,
    private val deserializer: JsonDeserializer<T>,
    private val migration: Migration<T>,
    private val crashReporterRepository: CrashReporterRepository,
    private val cacheEnabled: Boolean,
    private val forceReload: Boolean,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, JsonSerializableFileDataStoreImpl<T>> {

    /**
     * Volatile so a store published by one thread is visible to others on the unsynchronized first
     * check.
     */
    @Volatile
    private var cachedStore: JsonSerializableFileDataStoreImpl<T>? = null

    // The store is created once, on first access (double-checked locking).
    override fun getValue(thisRef: Context, property: KProperty<*>): JsonSerializableFileDataStoreImpl<T> {
        return cachedStore ?: synchronized(this) {
            // Checked again inside the lock because another thread may have built the store while
            // this one waited.
            cachedStore ?: JsonSerializableFileDataStoreImpl(
                thisRef,
                name,
                deserializer,
                migration,
                crashReporterRepository,
                cacheEnabled,
                forceReload,
                scope,
            ).also { cachedStore = it }
        }
    }
}
