package collections

/** The map type of the InstanceID store's cache. */
typealias CacheMap = MutableMap<String, Any?>
