// Stand-in for play-services-measurement internals under R8 names, which no version of the library has: the
// supplier interface of a flag value (zza) and the object the flag readers touch before reading a flag.
package q8

/** Supplies one flag value. */
interface p_2 {
    fun zza(): Any?
}

/** The flag registry the readers touch first; a is its loaded state. */
object t_2 {
    @JvmField
    val a: Any = Any()
}
