/*
 * Pairs available and selected meal ids as immutable lists.
 */
package app.search5

data class MealsChooserState(
  val availableMealsIds: kotlinx.collections.immutable.ImmutableList<Int>,
  val selectedMealsIds: kotlinx.collections.immutable.ImmutableList<Int>
)
