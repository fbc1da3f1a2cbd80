package app.util3

import android.content.Context

/** The versions of a dynamically loaded module: the one Google Play services offers, and the one in the app. */
interface ResourceProvider {
    fun flaggedId(context: Context, name: String, type: Boolean): Int

    fun plainId(context: Context, name: String): Int
}
