package l1

/** String building of the decompiled code (a message followed by a number). */
object p_2 {
    @JvmStatic
    fun l(value: Int, message: String): String = message + value
}
