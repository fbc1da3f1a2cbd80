package app.persistent

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The empty list a sheet's offers start from. */
object AllDestinations {
    val EMPTY: PersistentList<Nothing> = persistentListOf()
}
