package listutils

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/** The items, in order, as an immutable list for a screen state. */
fun <T> Iterable<T>.asPersistentSet(): PersistentList<T> = toPersistentList()
