package api.models

/** The meal reply under the name the meals request imports. */
typealias MealDto = MealDTO
