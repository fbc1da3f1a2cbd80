/*
 * Identifies a type by the class name that ClassNameCache returns, and exposes that name as the
 * SearchState value. Two keys are equal only when both have exactly the class TypeKey and their
 * names match, and the hash is taken from the name.
 */
package app.typekey

import app.reflect.ClassNameCache
import kotlin.reflect.KClass

class TypeKey(type: KClass<*>) : SearchState {
    val typeName: String = ClassNameCache.getClassName(type)

    override val value: String get() = typeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != TypeKey::class.java) return false
        other as TypeKey

        if (typeName != other.typeName) return false

        return true
    }

    override fun hashCode(): Int {
        return typeName.hashCode()
    }

    override fun toString(): String {
        return typeName
    }
}
