package app.collect.impl

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The shared empty immutable list. */
object SharedListImpl {
    @JvmField
    val EMPTY: ImmutableList<Nothing> = persistentListOf()
}
