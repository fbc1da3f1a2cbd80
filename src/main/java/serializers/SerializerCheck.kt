package serializers

import kotlin.reflect.KClass

/** Whether a class without a serializer of its own is serialized polymorphically: interfaces are. */
object SerializerCheck {
    @JvmStatic
    fun isPolymorphic(type: KClass<*>): Boolean = type.java.isInterface
}
