package app.collect.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** An immutable copy of the elements, in their order. */
fun <T> Iterable<T>.toSharedList(): ImmutableList<T> = toImmutableList()
