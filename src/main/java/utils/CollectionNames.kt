package utils

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** An immutable copy of the items, in their order. */
fun <T> Collection<T>.asPersistentSet(): ImmutableList<T> = toImmutableList()
