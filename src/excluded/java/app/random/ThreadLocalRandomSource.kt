/*
 * Draws values from the calling thread's own ThreadLocalRandom rather than a stored generator, so
 * no generator state is shared between threads.
 */
package app.random

import randomness.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource() : AbstractRandomSource(0) {
    // The argument is ignored.
    constructor(i: Int) : this()

    override fun getRandom(): Random = ThreadLocalRandom.current()

    /**
     * Returns a value in [0, i); for example, i = 3 yields 0, 1 or 2. ThreadLocalRandom throws
     * IllegalArgumentException when i is 0 or negative.
     */
    override fun nextInt2(i : Int) : Int {
        val tlr = ThreadLocalRandom.current()
        return tlr.nextInt(0, i)
    }
}
