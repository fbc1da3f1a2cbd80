/*
 * Groups eight corner shapes, ordered by size, into one value. Each shape defaults to the matching
 * DefaultShapes entry, and the data class gives equality, hashing and copy over all eight.
 */
package app.search.ui

import androidx.compose.foundation.shape.CornerBasedShape

data class Shapes(
        val extraSmall: CornerBasedShape = DefaultShapes.extraSmall,
        val small: CornerBasedShape = DefaultShapes.small,
        val medium: CornerBasedShape = DefaultShapes.medium,
        val large: CornerBasedShape = DefaultShapes.large,
        val extraLarge: CornerBasedShape = DefaultShapes.extraLarge,
        val largeIncreased: CornerBasedShape = DefaultShapes.largeIncreased,
        val extraLargeIncreased: CornerBasedShape = DefaultShapes.extraLargeIncreased,
        val extraExtraLarge: CornerBasedShape = DefaultShapes.extraExtraLarge
) {
    /**
     * Replaces the generated string and prints all eight properties with their labels.
     */
    override fun toString(): String {
        return "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, largeIncreased=$largeIncreased" +
                ", extraLarge=$extraLarge, extralargeIncreased=$extraLargeIncreased, extraExtraLarge=$extraExtraLarge)"
    }
}
