/*
 * Exposes the keys of a MapBuilder as a mutable set. Size, lookup, clearing and removal all
 * delegate to the map, so a change made through either one shows in the other. The bulk operations
 * call checkIsMutable before deferring to the base class, so a read-only map fails before any
 * element is touched.
 */
package app.collections

import collections.AbstractCollectionBase
import java.io.Serializable

class MapKeySet(
    @JvmField val map: MapBuilder
) : AbstractCollectionBase<Any?>(0), MutableSet<Any?>, Serializable {

    constructor() : this(MapBuilder())

    companion object {
        @JvmField
        val EMPTY: MapKeySet = MapKeySet(MapBuilder.EMPTY)
    }

    override fun add(element: Any?): Boolean {
        // Reports a change only when addKey returns a non-negative index.
        return map.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.addAll(elements)
    }

    override val size: Int
        get() = map.size

    override fun clear() {
        map.clear()
    }

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return MapBuilderIterator(map, 1)
    }

    override fun remove(element: Any?): Boolean {
        map.checkIsMutable()
        // A missing key gives a negative index and leaves the map unchanged, so the method returns
        // false.
        val i = map.indexOf(element)
        if (i >= 0) {
            map.removeKeyAt(i)
            return true
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }
}
