/*
 * Turns each ItemsState from the search screen into a UI effect. ShowLoading opens the bottom
 * sheet with ConfigInfo content, and HideLoading waits for the sheet to close. ShowMessage becomes
 * a short toast. Selected resorts close the sheet before they reach the view model.
 */
package app.search4

import android.content.Context
import android.widget.Toast
import bottomsheet.BottomSheetState
import app.search5.ItemsState
import hotelfilter.ResortsSelected
import hotelfilter.ShowLoading
import hotelfilter.HideLoading
import hotelfilter.ShowMessage
import app.search5.ResortsSearch

class ShowToastMessages(
    private val bottomSheet: BottomSheetState,
    private val viewModel: SearchViewModel,
    private val context: Context
) {

    suspend operator fun invoke(event: ItemsState) {
        when(event) {
            is ShowLoading -> {
                bottomSheet.showContent(
                    content = {
                        ConfigInfo(
                            viewModel = viewModel
                        )
                    }
                )
            }
            is HideLoading -> bottomSheet.awaitHidden()
            is ShowMessage ->
                Toast.makeText(
                    context,
                    event.message,
                    Toast.LENGTH_SHORT
                )
                    .show()
            is ResortsSelected -> {
                // The sheet is hidden first, so destinationsController receives the ResortsSearch
                // only after the close has finished.
                bottomSheet.awaitHidden()
                viewModel.destinationsController.value = ResortsSearch(
                    resorts = event.resorts
                )
            }
        }
    }
}
