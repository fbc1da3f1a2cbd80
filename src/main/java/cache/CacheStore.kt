package cache

/** A cache that can be cleared and measured, as MultiTypeWrapper implements it. */
interface CacheStore {
    fun clear()

    fun getSize(): Long

    fun setTimestamp(timestamp: Long)
}
