/*
 * Wraps a list of meal strings as a SortState subtype.
 */
package app.search5

class MealsChosen(val meals: ArrayList<String>) : SortState()
