/*
 * Reads every stored meal row and maps it to a Meal2 model.
 */
package app.cities

import app.travel.model.Meal2

suspend fun MealsContext.loadMeals(): List<Meal2> =
    mealsDao.getAll().map { mealDBEntity ->
        Meal2(id = mealDBEntity.mealId, code = mealDBEntity.code, name = mealDBEntity.name)
    }
