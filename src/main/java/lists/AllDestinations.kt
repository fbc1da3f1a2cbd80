package lists

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The empty list a hotel card state starts with. */
object AllDestinations {
    val EMPTY: PersistentList<Nothing> = persistentListOf()
}
