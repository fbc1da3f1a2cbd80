// Stand-in for Google's InstanceID store (GCM, play-services-iid, which no registry here serves): the instances of
// each subtype in memory (cache) and their tokens in preferences, under keys "<subtype>|T|".
package instanceid

import android.content.Context
import android.content.SharedPreferences

class TokenStore(@JvmField val context: Context) {
    @JvmField
    val cache: MutableMap<String, Any?> = HashMap()

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)

    /** Drops every stored entry whose key starts with prefix ("x|" all of subtype x, "x|T|" its tokens). */
    fun appendRecord(prefix: String) {
        val editor = preferences.edit()
        for (key in preferences.all.keys) {
            if (key.startsWith(prefix)) editor.remove(key)
        }
        editor.apply()
    }

    /** Forgets every instance and token. */
    @Synchronized
    fun reset() {
        cache.clear()
        preferences.edit().clear().apply()
    }
}
