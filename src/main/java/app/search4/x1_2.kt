package app.search4

/**
 * The release build's shared class of small lambdas, under its shrunk name; kind picks the
 * lambda. Kind 24 is the chip's default click handler (c_2.b), which does nothing.
 */
class x1_2(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
