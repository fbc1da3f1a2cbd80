package O0

/** Packed-size constants of the decompiled code: [p] is the unspecified packed size. */
object a_2 {
    @JvmField
    val p: Long = 0x7FC00000_7FC00000L
}
