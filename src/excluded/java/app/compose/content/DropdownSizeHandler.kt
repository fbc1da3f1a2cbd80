package app.compose.content

class DropdownSizeHandler(@JvmField val state: androidx.compose.runtime.MutableIntState, @JvmField val mode: Int) : Function1<Any?, Any?> {
    // 0: store the upper 32 bits of the packed size, 1: store the lower 32 bits,
    // otherwise: return an offset of (0, minus half the stored value)
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val width = ((o as t1.l_2).a shr 32).toInt()
                val intState = state as androidx.compose.runtime.MutableIntState
                intState.intValue = width
            }

            1 -> {
                // toInt keeps the sign of the low half, so a stored negative value comes back
                // unchanged.
                val height = ((o as t1.l_2).a and 0xFFFFFFFFL).toInt()
                val intState = state as androidx.compose.runtime.MutableIntState
                intState.intValue = height
            }

            else -> {
                val intState = state as androidx.compose.runtime.MutableIntState
                // A stored 41 gives -20, since integer division truncates. Masking keeps the sign
                // bits out of the zero upper half.
                val packed = (0L shl 32) or ((-(intState.intValue / 2)).toLong() and 0xFFFFFFFFL)
                return t1.j_2(packed)
            }
        }
        return Unit
    }
}
