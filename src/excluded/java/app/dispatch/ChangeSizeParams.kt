package app.dispatch

data class ChangeSizeParams(
    val alignment: x0.e_2,
    val size: (Any?) -> Any?,
    val animationSpec: B.E_2,
) {
    // 1231 is the hash of the clip flag, which is always true
    override fun hashCode(): Int {
        // equals still comes from the three stored fields. The constant term keeps hashCode
        // consistent with it.
        return ((alignment.hashCode() * 31 + size.hashCode()) * 31 + animationSpec.hashCode()) * 31 + 1231
    }

    /**
     * clip=true is reported although no clip property is stored.
     */
    override fun toString(): String {
        return "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
    }
}
