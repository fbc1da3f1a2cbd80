/*
 * Iterates one of several sources behind a single MutableIterator<Any?>, choosing behavior in each
 * method by the kind code set at construction. Kind 0 walks a ViewGroup's children, 1 to 4
 * primitive arrays returned as unsigned values, 5 an object array, 6 an ObjectList, 7 a NameParts,
 * and any other code an IndexedSource. The shared position field is the cursor, counting down only
 * for kind 7, and only kind 0 supports remove().
 */
package app.view

import android.view.ViewGroup
import app.lists.IndexedSource
import app.lists.ObjectList
import app.serialization.core.NameParts

internal open class ElementIterator(private val kind: Int,private val source:Any?): MutableIterator<Any?> {
    constructor(array: Array<Any?>):this(kind=5,source=array)
    constructor(array: ByteArray):this(kind=1,source=array)
    constructor(array: IntArray):this(kind=2,source=array)
    constructor(array: LongArray):this(kind=3,source=array)
    constructor(array: ShortArray):this(kind=4,source=array)
    /**
     * This body runs after the position initializer, so the cursor starts at size; for size 3,
     * position goes 3, 2, 1 and the reads hit indices 0, 1, 2.
     */
    constructor(collection: NameParts):this(kind=7,source=collection,) {position=collection.size}

    private var position=0

    override fun hasNext(): Boolean=when(kind) {
        0->position<(source as ViewGroup).childCount
        1 -> position < (source as ByteArray).size
        2->position < (source as IntArray).size
        3->position < (source as LongArray).size
        4 -> position < (source as ShortArray).size
        5->position < (source as Array<*>).size
        6->position < (source as ObjectList).count()
        7->position > 0
        else->position<(source as IndexedSource).count()
    }

    override fun next(): Any?= when (kind) {
        // A position past the last child makes getChildAt return null, which surfaces as
        // IndexOutOfBoundsException rather than NoSuchElementException.
        0->(source as ViewGroup).getChildAt(position++)?:throw IndexOutOfBoundsException()
        1-> {
            val array = source as ByteArray
            if (position >= array.size) throw NoSuchElementException(position.toString())
            // The value is reinterpreted, not clamped: a stored byte of -1 comes back as 255u.
            array[position++].toUByte()
        }
        2-> {
            val array = source as IntArray
            if (position >= array.size) throw NoSuchElementException(position.toString())
            array[position++].toUInt()
        }
        3-> {
            val array = source as LongArray
            if (position >= array.size) throw NoSuchElementException(position.toString())
            array[position++].toULong()
        }
        4-> {
            val array = source as ShortArray
            if (position >= array.size) throw NoSuchElementException(position.toString())
            array[position++].toUShort()
        }
        // The failed read has already incremented position, so it is stepped back to keep the
        // cursor at the end.
        5-> try{(source as Array<*>)[position++]}catch (e: ArrayIndexOutOfBoundsException){position--; throw NoSuchElementException(e.message)}
        6->{if(!hasNext())throw NoSuchElementException(); (source as ObjectList).get(position++)}
        // position counts down from size, so items are read from index 0 upward
        7-> ((source as NameParts).items)[(source).size-(position--)]

        else -> (source as IndexedSource).item(position++)
    }

    /**
     * Removes the child most recently returned and steps position back, so the next call reads the
     * child that shifted into its slot.
     */
    override fun remove()=when(kind) {
        0->(source as ViewGroup).removeViewAt(--position)
        else->throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
