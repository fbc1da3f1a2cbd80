package app.crash.keys

/**
 * Stand-in for a crash reporter's internal custom-keys map, under the name the merged class app.analytics.Session
 * uses: at most [MAX_ENTRIES] keys, keys and values cut to [maxLength] characters.
 */
class UserStore(private val maxLength: Int) {
    private val keys = LinkedHashMap<String, String?>()

    /** Sets [key] to [value]; false when nothing changed or the map is full and [key] is new. */
    @Synchronized
    fun update(key: String?, value: String?): Boolean {
        requireNotNull(key) { "Custom attribute key must not be null." }
        val cleanKey = cut(key.trim())
        val cleanValue = value?.let { cut(it.trim()) }
        if (keys.containsKey(cleanKey)) {
            if (keys[cleanKey] == cleanValue) return false
        } else if (keys.size >= MAX_ENTRIES) {
            return false
        }
        keys[cleanKey] = cleanValue
        return true
    }

    @Synchronized
    fun getKeys(): Map<String, String?> = LinkedHashMap(keys)

    private fun cut(text: String) = if (text.length > maxLength) text.substring(0, maxLength) else text

    companion object {
        const val MAX_ENTRIES = 64
    }
}
