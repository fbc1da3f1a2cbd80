/*
 * Carries a list of MealInfoExtended values as an ErrorInfo2 subtype.
 */
package app.search5

class MealsState(val meals : List<MealInfoExtended>) : ErrorInfo2()
