/*
 * Carries a list of previous meal ids as a NetworkState subtype.
 */
package app.search5

class PreviousMealsState2(val previousMeals: List<Int>) : NetworkState()
