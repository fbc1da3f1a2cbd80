/*
 * Handles meal-selection results: chosen meals are forwarded to the extra-params controller as
 * MealsChosen, and both MealsState and Reset finish by calling the bottom sheet's awaitHidden.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.ErrorInfo2
import app.search5.MealsChosen
import app.search5.MealsState
import hotelfilter.Reset

internal class ReviewResultHandler(
    private val effects: BottomSheetState,
    private val viewModel: SearchViewModel
) {

    suspend fun handle(event: ErrorInfo2) {
        when (event) {

            is MealsState -> {
                viewModel.extraParamsChooserController.onEvent(
                    MealsChosen(
                        meals = event.meals
                    )
                )

                // Called only after the meals have been handed to the controller.
                effects.awaitHidden()
            }

            is Reset -> {
                effects.awaitHidden()
            }
        }
    }
}
