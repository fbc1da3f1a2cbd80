package snapshot

/**
 * Yields the values held by this set: first the values stored in the array,
 * then the set bits of the lower word, then those of the upper word.
 */
internal fun SetBitsState.setBits(): Sequence<Long> = sequence {
    // Array values come first, so the whole sequence need not be sorted.
    val values = explicitValues
    if (values != null) {
        for (value in values) {
            yield(value)
        }
    }

    if (lowerBits != 0L) {
        for (i in 0 until 64) {
            if (lowerBits and (1L shl i) != 0L) {
                // Bit i stands for lowerBound + i. For example, lowerBound 100 with lowerBits
                // 0b101 yields 100 and 102.
                yield(lowerBound + i)
            }
        }
    }

    if (upperBits != 0L) {
        for (i in 0 until 64) {
            if (1L shl i and upperBits != 0L) {
                yield(lowerBound + i + 64)
            }
        }
    }
}
