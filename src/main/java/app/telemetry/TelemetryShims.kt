package app.telemetry

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.charset.Charset

/*
 * Stand-ins for a crash reporter's metadata files (its library is not served), under the names
 * app.util.WorkTaskRunnable uses.
 */

/** The JSON object one metadata file holds. */
open class MetadataJson : JSONObject()

/** The folders of the reporter's sessions under [root]. */
class SessionFileStore(private val root: File) {
    /** The file [name] of session [sessionId]; its folder is made when missing. */
    fun sessionFile(sessionId: String?, name: String): File {
        val dir = File(root, "sessions/$sessionId")
        dir.mkdirs()
        return File(dir, name)
    }
}

/** Writes a session's custom keys and entries as JSON files. */
class UserDataStore(val fileStore: SessionFileStore) {

    /** Writes [keyData] to the session's "keys" file ("internal-keys" for the reporter's own keys). */
    fun writeKeyData(keyData: Map<*, *>, sessionId: String?, isInternal: Boolean) {
        val json = JSONObject()
        for ((key, value) in keyData) json.put(key.toString(), value)
        fileStore.sessionFile(sessionId, if (isInternal) "internal-keys" else "keys").writeText(json.toString(), CHARSET)
    }

    /** Writes [entries] to the session's "entries" file, as a JSON array of their texts. */
    fun writeEntries(sessionId: String?, entries: List<*>) {
        val array = JSONArray()
        for (entry in entries) array.put(entry.toString())
        fileStore.sessionFile(sessionId, "entries").writeText(array.toString(), CHARSET)
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8
    }
}
