package app.search5

/**
 * Data class pairing available and selected category ids; equality compares both.
 */
data class HotelCategoriesChooserState(
  val availableCategoriesIds: Kc.b_2<Int>,
  val selectedCategoriesIds: Kc.b_2<Int>
)
