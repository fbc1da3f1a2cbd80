package random

import java.util.UUID

/** A 128-bit identifier (written as a UUID) from its two halves. */
class ItemKey(val mostSignificantBits: Long, val leastSignificantBits: Long) {

    override fun toString(): String = UUID(mostSignificantBits, leastSignificantBits).toString()

    override fun equals(other: Any?): Boolean =
        other is ItemKey && other.mostSignificantBits == mostSignificantBits &&
            other.leastSignificantBits == leastSignificantBits

    override fun hashCode(): Int = (mostSignificantBits xor leastSignificantBits).hashCode()

    companion object {
        /** The all-zero identifier. */
        val EMPTY = ItemKey(0L, 0L)
    }
}
