package app.search5

/**
 * Data class; copy can change the selection while keeping available ids.
 */
data class MealsChooserState(
  val availableMealsIds: Kc.b_2<Int>,
  val selectedMealsIds: Kc.b_2<Int>
)
