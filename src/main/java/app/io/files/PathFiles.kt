package app.io.files

import okio.FileSystem
import okio.Path

/** File helpers on okio's file system under the name the merged class app.analytics.Session uses. */
object PathFiles {
    /** Creates [path] as an empty file when it is missing (its parent folders too). */
    @JvmStatic
    fun createFile(fileSystem: FileSystem, path: Path) {
        if (!fileSystem.exists(path)) {
            path.parent?.let { fileSystem.createDirectories(it) }
            fileSystem.sink(path).close()
        }
    }
}
