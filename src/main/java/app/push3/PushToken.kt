/*
 * Value wrapper for a push token string, compared and hashed by that string alone.
 */
package app.push3

class PushToken(
    val value: String,
) {
    override fun equals(other: Any?): Boolean = other is PushToken && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "PushToken(value=$value)"
}
