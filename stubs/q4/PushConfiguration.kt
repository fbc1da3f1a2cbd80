// Stand-in for VK push (com.vk.push) internals under R8 names, which can't be had here: a client configuration
// of five values, the mapper that turns it into the configuration the SDK keeps, and that kept configuration.
package q4

/** A client configuration: its five values as given. */
class b_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
)

/** The configuration the SDK keeps. */
interface d_2

/** Maps a client configuration to the one the SDK keeps. */
interface c_2 {
    fun c(configuration: b_2): d_2
}
