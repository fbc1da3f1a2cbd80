package app.util3

import android.content.Context
import com.google.android.gms.dynamite.DynamiteModule

/** DynamiteModule's version lookups under the names ResourceProvider's implementations call. */
object ResourceIds {
    /** The version Google Play services offers for module name (forceStaging: its staged version). */
    @JvmStatic
    fun findFlagged(context: Context, name: String, forceStaging: Boolean): Int =
        DynamiteModule.zza(context, name, forceStaging)

    /** The version of module name in the app itself. */
    @JvmStatic
    fun findPlain(context: Context, name: String): Int = DynamiteModule.getLocalVersion(context, name)
}
