package collectimpl

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

/** The empty set a screen state starts with. */
object AllDestinations {
    val EMPTY: PersistentSet<Nothing> = persistentSetOf()
}
