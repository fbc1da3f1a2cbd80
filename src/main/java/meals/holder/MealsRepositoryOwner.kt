/*
 * Holds one MealsContext reference as the read-only mealsRepository property.
 */
package meals.holder

import app.cities.MealsContext

class MealsRepositoryOwner(
    val mealsRepository: MealsContext
)
