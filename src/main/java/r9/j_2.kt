package r9

/** String building of the decompiled code (a message followed by a number). */
object j_2 {
    @JvmStatic
    fun m(value: Long, message: String): String = message + value
}
