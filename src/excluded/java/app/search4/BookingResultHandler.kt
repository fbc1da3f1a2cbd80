/*
 * Handles price-range dialog results: a new range is forwarded to the extra-params controller as
 * PriceRangeChange, and both PriceRangeChanged and Closed finish by calling the bottom sheet's
 * awaitHidden.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.DialogState
import hotelfilter.Closed
import app.search5.PriceRangeChange
import app.search5.PriceRangeChanged

internal class BookingResultHandler(
    private val effects: BottomSheetState,
    private val viewModel: SearchViewModel
) {

    suspend fun handle(event: DialogState) {
        when (event) {

            is PriceRangeChanged -> {
                viewModel.extraParamsChooserController.onEvent(
                    PriceRangeChange(
                        priceRange = event.priceRange
                    )
                )

                // Reached only after the controller has received the new range, so the update is
                // not tied to the sheet hiding.
                effects.awaitHidden()
            }

            is Closed -> {
                effects.awaitHidden()
            }
        }
    }
}
