package u9

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet

/** Hands the shrunk names of kotlinx.collections.immutable's extensions on to the real ones. */
object u0_2 {
    @JvmStatic
    fun <T> s0(items: Iterable<T>): PersistentList<T> = items.toPersistentList()

    @JvmStatic
    fun <T> t0(items: Iterable<T>): PersistentSet<T> = items.toPersistentSet()
}
