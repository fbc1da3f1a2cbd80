/*
 * Memoizes each KClass's JVM class name in a concurrent map; racing first lookups may compute it
 * twice.
 */
package app.reflect

import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap

object ClassNameCache {
    val classNameCache = ConcurrentHashMap<KClass<*>, String>()

    fun getClassName(kClass: KClass<*>): String =
        classNameCache.getOrPut(kClass) { kClass.java.name }
}
