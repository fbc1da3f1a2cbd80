// Stand-in for VK push core (com.vk.push), which can't be had here: moves a value kept elsewhere
// (such as in preferences) into a file data store.
package com.vk.push.core.filedatastore.migration

import android.content.Context
import com.vk.push.core.filedatastore.JsonSerializer

interface Migration<T : JsonSerializer> {
    suspend fun shouldMigrate(context: Context): Boolean

    suspend fun migrate(context: Context): Result<T?>
}

abstract class PreferenceDataStoreMigration<T : JsonSerializer> : Migration<T>

abstract class PreferenceDataStoreByKeyMigration<T : JsonSerializer> : Migration<T>
