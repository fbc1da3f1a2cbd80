// Stand-in for VK push (com.vk.push) internals under R8 names, which can't be had here: the kept configuration
// built from a client configuration's five values.
package r4

/** The kept configuration: the client configuration's five values. */
data class g_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : q4.d_2
