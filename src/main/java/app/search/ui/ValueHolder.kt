/*
 * Wraps one string so that holders compare, hash and print exactly as their strings do.
 */
package app.search.ui

class ValueHolder(val value: String) {

    override fun equals(other: Any?): Boolean {
        if (other is ValueHolder) {
            if (value == other.value) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
