/*
 * Holds a meal entry of id, code and name, with value equality over all three. The extra seen-mask
 * constructor is the one MealSerializer calls when decoding, and it rejects input that lacks any
 * field.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.travel.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
class Meal2(
    @JvmField val id: Int,
    @JvmField val code: String,
    @JvmField val name: String,
) {
    constructor(seen: Int, id: Int, code: String?, name: String?) : this(
        id,
        run {
            // All three fields are required
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, MealSerializer.descriptor)
            }
            code!!
        },
        name!!,
    )

    fun copy(id: Int): Meal2 = Meal2(id, code, name)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Meal2) return false

        if (id != other.id) return false
        if (code != other.code) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String = "KMeal(id=$id, code=$code, name=$name)"

    companion object {
        @JvmField
        val EMPTY = Meal2(0, "", "")
    }
}
