/*
 * Handles category-panel results: loaded categories are forwarded to the extra-params controller
 * as CategoriesLoaded, and both CategoriesState and HidePanel finish by calling the bottom sheet's
 * awaitHidden.
 */
package app.search4

import bottomsheet.BottomSheetState
import hotelfilter.AnchorEntry
import app.search5.CategoriesLoaded
import app.search5.CategoriesState
import hotelfilter.HidePanel

internal class EventResultHandler(
    private val effects: BottomSheetState,
    private val viewModel: SearchViewModel
) {

    suspend fun handle(event: AnchorEntry) {
        when (event) {

            is CategoriesState -> {
                viewModel.extraParamsChooserController.onEvent(
                    CategoriesLoaded(
                        categories = event.categories
                    )
                )

                // Called only after the categories have been handed to the controller.
                effects.awaitHidden()
            }

            is HidePanel -> {
                effects.awaitHidden()
            }
        }
    }
}
