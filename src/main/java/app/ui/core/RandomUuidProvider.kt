/*
 * A no-argument function chosen by kind: kind 0 returns a new random UUID string on each call, and
 * every other kind returns null.
 */
package app.ui.core

import java.util.UUID

class RandomUuidProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    companion object {
        @JvmField
        val RANDOM_UUID = RandomUuidProvider(0)

        @JvmField
        val NO_VALUE = RandomUuidProvider(1)

        @JvmField
        val NO_OWNER = RandomUuidProvider(2)
    }
}
