/*
 * Handles items-sheet states: showing content, hiding on dismiss, hiding and then submitting
 * chosen resorts, or showing an error toast.
 */
package app.search4

import android.content.Context
import android.widget.Toast

internal suspend fun ToastEventContinuation(
    collector: BottomSheetState,
    viewModel: TourSearchViewModel,
    context: Context,
    event: ItemsState
) {
        when (event) {
            is ContentShown -> {
                collector.showContent(ComposableLambda(ItemsContent(viewModel, 5), true, 32762265))
            }
            is Dismissed -> {
                collector.awaitHidden()
            }
            is ResortsChosen -> {
                // Submission to the destinations controller waits until awaitHidden returns.
                collector.awaitHidden()
                viewModel.destinationsController.submit(ResortsSearch(event.resorts))
            }
            is ErrorShown -> {
                // Errors only show a toast; the sheet is left as it is.
                Toast.makeText(context, event.message, 0).show()
            }
        }
    }
