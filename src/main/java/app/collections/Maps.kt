package app.collections

/** Map helpers of the saved-state code. */
object Maps {
    @JvmStatic
    fun empty(): Map<String, Any?> = emptyMap()
}
