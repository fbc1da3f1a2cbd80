/*
 * Pairs available and selected hotel category ids as immutable lists.
 */
package app.search5

data class HotelCategoriesChooserState(
  val availableCategoriesIds: kotlinx.collections.immutable.ImmutableList<Int>,
  val selectedCategoriesIds: kotlinx.collections.immutable.ImmutableList<Int>
)
