/*
 * Exposes Material 3's ShapeDefaults corner shapes as getters, so each read returns the value
 * ShapeDefaults holds and this object keeps no state.
 */
package app.search.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

/** Material 3's default shapes, under the names the app's Shapes reads its defaults by. */
object DefaultShapes {
    /**
     * Each getter reads ShapeDefaults afresh rather than storing a copy.
     */
    val extraSmall: CornerBasedShape get() = ShapeDefaults.ExtraSmall
    val small: CornerBasedShape get() = ShapeDefaults.Small
    val medium: CornerBasedShape get() = ShapeDefaults.Medium
    val large: CornerBasedShape get() = ShapeDefaults.Large
    val extraLarge: CornerBasedShape get() = ShapeDefaults.ExtraLarge
    val largeIncreased: CornerBasedShape get() = ShapeDefaults.LargeIncreased
    val extraLargeIncreased: CornerBasedShape get() = ShapeDefaults.ExtraLargeIncreased
    val extraExtraLarge: CornerBasedShape get() = ShapeDefaults.ExtraExtraLarge
}
