package geometry

/** A remembered size, packed ([packedValue]); [UNSPECIFIED] is none. */
class SizeBox(@JvmField val packedValue: Long) {
    companion object {
        const val UNSPECIFIED: Long = 0x7FC00000_7FC00000L
    }
}
