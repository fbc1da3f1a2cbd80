package r2

/** What an initializer registers on: the items it works on, and the clean-ups to run afterwards. */
class f_2(
    @JvmField val items: List<*>,
    @JvmField val cleanUps: MutableList<suspend () -> Unit>,
    unused: Any?
) {
    fun onCleanUp(block: suspend () -> Unit) {
        cleanUps.add(block)
    }
}

/** Sets something up on a [f_2]. */
fun interface j_2 {
    suspend fun a(scope: f_2)
}
