package keys

/** A class, as the serializer lookups (Mapper 1, 2) take it. */
typealias CacheKey = kotlin.reflect.KClass<*>
