/*
 * Describes a serializer for polymorphic values rooted at `baseClass`. Its descriptor is built
 * lazily through an `AuthApi(27, this)` instance, and `toString` reports the base class.
 */
package app.dispatch7

import app.auth.AuthApi
import app.lists.EmptyList
import app.schema.CacheKey
import app.schema.TypeDescriptor
import app.serialization.AbstractSerializer

class PolymorphicSerializerImpl<T : Any>(baseClass: CacheKey) : AbstractSerializer<T>() {
    override val baseClass: CacheKey = baseClass
    var annotations: List<Annotation> = EmptyList.mapTreeNode
    /**
     * `PUBLICATION` mode lets concurrent first readers each run the initializer, but every caller
     * then sees the single published value.
     */
    val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION, AuthApi(27, this))

    override fun getDescriptor(): TypeDescriptor {
        return descriptorLazy.value as TypeDescriptor
    }

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + baseClass + ")"
    }
}
