package listimpl

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The empty persistent list that the add-on blocks start from. */
object SharedVector {
    @JvmField
    val EMPTY: PersistentList<Nothing> = persistentListOf()
}
