package app.bridge3

/** Reads one flag's current value (a Long, an Int or a Boolean, by the flag). */
interface FlagReader {
    fun read(): Any
}
