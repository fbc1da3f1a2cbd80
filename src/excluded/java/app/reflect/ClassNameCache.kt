package app.reflect

import Gc.c_2
import yc.a_2
import java.util.concurrent.ConcurrentHashMap

object ClassNameCache {
    val classNameCache = ConcurrentHashMap<c_2<*>, String>()

    /**
     * Concurrent first lookups may compute a name twice; only one stays cached.
     */
    fun getClassName(kClass: c_2<*>): String =
        classNameCache.getOrPut(kClass) { a_2.b(kClass).name }
}
