package B

/** A no-argument callback selected by kind. 22: hands the captured item (second) to the callback (first). */
class g_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        22 -> (first as (Any?) -> Any?).invoke(second)
        else -> error("B.g_2: no callback of kind $kind")
    }
}
