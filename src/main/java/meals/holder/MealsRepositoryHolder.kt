/*
 * Wraps a single MealsContext, exposed read-only as mealsRepository.
 */
package meals.holder

import app.cities.MealsContext

class MealsRepositoryHolder(
    val mealsRepository: MealsContext
)
