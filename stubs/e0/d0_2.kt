// Stand-in for Compose foundation's text selection manager internals, which no served version
// exposes under this name: the current text value and its offset mapping.
package e0

class d0_2(private val value: Any?, @JvmField val b: Any?) {
    fun o(): Any? = value
}
