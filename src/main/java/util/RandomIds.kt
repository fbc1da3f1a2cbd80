package util

import java.util.UUID

/** Random ids of this installation. */
object RandomIds {
    /**
     * A new random UUID as text (36 characters with hyphens). The argument is the name the
     * callers give the value in their null checks; it does not change the id.
     */
    @Suppress("UNUSED_PARAMETER")
    fun randomString(name: String): String = UUID.randomUUID().toString()
}
