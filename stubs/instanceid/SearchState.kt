// Stand-in for Google's InstanceID (GCM, play-services-iid, which no registry here serves): one instance a subtype,
// whose token is made on the device and kept in TokenStore, as no GCM server can be asked for one here.
package instanceid

import android.content.Context
import android.os.Bundle
import java.util.UUID

class SearchState private constructor(val subtype: String) {

    /** This subtype's token: the stored one, else a new one, stored. */
    fun getToken(): String {
        val key = "$subtype|T|"
        return store.preferences.getString(key, null)
            ?: UUID.randomUUID().toString().also { store.preferences.edit().putString(key, it).apply() }
    }

    companion object {
        @JvmStatic
        lateinit var store: TokenStore

        /** The instance of the extras' "subtype" ("" without one). */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, extras: Bundle?): SearchState {
            if (!::store.isInitialized) store = TokenStore(context.applicationContext)
            val subtype = extras?.getString("subtype") ?: ""
            return store.cache.getOrPut(subtype) { SearchState(subtype) } as SearchState
        }
    }
}
