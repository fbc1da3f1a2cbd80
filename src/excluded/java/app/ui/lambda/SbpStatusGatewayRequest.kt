/*
 * A collection that runs in one of two modes fixed by its constructor. Mode 0 owns a HashStore and
 * supports add, remove and clear. Mode 1 wraps a ReadOnlyView, answers queries only and throws
 * UnsupportedOperationException from every mutator. Every method branches on mode and casts
 * delegate to the matching type, so the two fields must stay paired exactly as the constructors
 * set them. In read-only mode, iteration does not read the view directly but goes through a
 * SequenceBuilder that is given this collection.
 */
package app.ui.lambda

import sequence.Generators
import sequence.WrappedIterator
import store.Config2
import store.HashStore
import store.ReadOnlyView
import store.SequenceBuilder
import store.StoreIterator

class SbpStatusGatewayRequest : Collection<Any?> {

    @JvmField
    val delegate: Any

    @JvmField
    val mode: Int

    // Mutable view backed by its own store.
    constructor() {
        @Suppress("UNUSED_VARIABLE")
        val emptyMarker = Config2.emptyMarker
        this.delegate = HashStore(6)
        this.mode = 0
    }

    // Read-only view over the parent.
    constructor(parent: ReadOnlyView) {
        this.delegate = parent
        this.mode = 1
    }

    fun add(element: Any?): Boolean =
        if (mode == 0) {
            (delegate as HashStore).add(element)
        } else {
            // The mode check comes before the element is looked at, so no mutator changes a
            // read-only view through this wrapper.
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

    fun clear() {
        if (mode == 0) {
            (delegate as HashStore).clear()
        } else {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun contains(element: Any?): Boolean {
        if (mode == 0) {
            return (delegate as HashStore).contains(element)
        } else return (delegate as ReadOnlyView).has(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        if (mode == 0) {
            for (element in elements) {
                // Stops at the first missing element, and an empty elements collection returns
                // true.
                if (!(delegate as HashStore).contains(element)) {
                    return false
                }
            }
            return true
        } else return elements.all { (delegate as ReadOnlyView).has(it) }
    }

    override fun isEmpty(): Boolean {
        if (mode == 0) {
            return (delegate as HashStore).count == 0
        } else return (delegate as ReadOnlyView).isEmpty()
    }

    override fun iterator(): Iterator<Any?> {
        if (mode == 0) {
            return WrappedIterator(StoreIterator(delegate as HashStore))
        } else {
            // The iterator is produced by Generators.iterate from a SequenceBuilder built with
            // this wrapper and null.
            return Generators.iterate(SequenceBuilder(this, null))
        }
    }

    fun remove(element: Any?): Boolean =
        if (mode == 0) {
            (delegate as HashStore).remove(element)
        } else {
            // Read-only mode throws even when the element is absent, rather than returning false.
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

    fun removeAll(elements: Collection<Any?>): Boolean =
        if (mode == 0) {
            (delegate as HashStore).removeAll(elements)
        } else {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

    fun retainAll(elements: Collection<Any?>): Boolean =
        if (mode == 0) {
            (delegate as HashStore).retainAll(elements)
        } else {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

    /**
     * Reads count in mutable mode and the view's size otherwise, the same sources isEmpty checks.
     */
    override val size: Int
        get() =
        if (mode == 0) {
            (delegate as HashStore).count
        } else {
            (delegate as ReadOnlyView).size
        }
}
