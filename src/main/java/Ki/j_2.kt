package Ki

/** The app's merged no-argument callbacks: 28 and 29 are a dialog's dismiss and cancel, which leave it open. */
class j_2(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            28, 29 -> Unit
            else -> throw IllegalArgumentException("Unknown callback $kind")
        }
    }
}
