/*
 * Stores InstanceFactory objects in a map keyed by a qualifier string built from each factory's
 * mapping pair, alongside two key sets and a history list. Equality and hashing depend only on
 * toStringTag.
 */
package app.registry

import app.instance.InstanceFactory
import app.mapping.CharAppender
import app.util.AppHelpers

class FactoryRegistry {
    val toStringTag = CharAppender.generateId("toString(...)")
    val pendingKeys = HashSet<Any>()
    val factories = HashMap<String, InstanceFactory>()
    val seenKeys = HashSet<Any>()
    val history = ArrayList<Any>()

    fun registerFactory(instanceFactory: InstanceFactory) {
        val mapping = instanceFactory.mapping
        // A later factory with the same mapping pair overwrites the earlier one under the same
        // key.
        factories[AppHelpers.buildQualifierKey(mapping.first, mapping.second)] = instanceFactory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means an instance of a subclass never equals a FactoryRegistry.
        if (other == null || FactoryRegistry::class.java != other.javaClass) return false
        val that = other as FactoryRegistry
        if (toStringTag != that.toStringTag) return false
        return true
    }

    override fun hashCode(): Int = toStringTag.hashCode()
}
