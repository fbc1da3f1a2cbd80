// Stand-in for VK push core (com.vk.push), which can't be had here: a text file that the SDK keeps
// one value in.
package com.vk.push.core.filedatastore

import java.io.File

class FileDataSource(private val file: File) {
    fun getOrCreateFile(): File {
        file.parentFile?.mkdirs()
        file.createNewFile()
        return file
    }

    /** The stored text, or null while nothing was stored. */
    fun getData(): Result<String?> = runCatching { if (file.exists()) file.readText() else null }

    fun setData(data: String): Result<Unit> = runCatching { getOrCreateFile().writeText(data) }
}
