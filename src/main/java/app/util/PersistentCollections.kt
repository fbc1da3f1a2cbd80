package app.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** The elements as an immutable list, in their order. */
fun <T> Collection<T>.asPersistentSet(): ImmutableList<T> = toImmutableList()
