/*
 * Holds a PriceChooserState pairing an available and a selected price range, and maps each view
 * event either to a new state or to an outgoing event. Selecting, refreshing and restoring replace
 * the state. Resetting and confirming only send events, and confirming reads the current
 * selection. Events of any other type are ignored.
 */
package app.search5

import app.core2.StateViewModel
import app.travel.model.PriceRange

class PriceRangeViewModel2(
    private val initialState: PriceChooserState = PriceChooserState(PriceRange.DEFAULT, PriceRange.EMPTY)
) : StateViewModel<PriceChooserState>(initialState) {
    fun handleViewEvent(viewEvent: PriceRangeViewEvent) = when (viewEvent) {
        is PriceRangeState -> {
            setState(PriceChooserState(currentState.availablePriceRange, viewEvent.range))
        }
        is ResetPriceRange -> { sendEvent(ClosePriceRange) }
        is RefreshPriceRange -> {
            currentState.let {
                // Refresh widens the selection back to the whole available range.
                setState(PriceChooserState(it.availablePriceRange, it.availablePriceRange))
            }
        }
        is ConfirmPriceRange -> {
            currentState.let {
                // the untouched full range is sent with a zero lower bound
                val selectedRange = if ((it.selectedPriceRange.from == 500) &&
                    (it.selectedPriceRange.to == 1_500_000)) {
                    // For example 500..1_500_000 is sent as 0..1_500_000, while 600..1_500_000 is
                    // sent unchanged.
                    PriceRange(0, it.selectedPriceRange.to)
                } else { it.selectedPriceRange}
                sendEvent(PriceRangeChanged(selectedRange))
            }
        }
        is PreviousPriceRangeState -> {
            with(viewEvent.previousPriceRange) {
                // Restoring fixes the available range at 500..1_500_000 and clamps both previous
                // bounds into it, so 100..2_000_000 becomes 500..1_500_000.
                setState(initialState.copy(
                    availablePriceRange = PriceRange(
                        500, 1_500_000),
                    selectedPriceRange = PriceRange(
                        this.from.coerceIn(500, 1_500_000),
                        this.to.coerceIn(500, 1_500_000)
                ))
                )
            }
        }
        else -> Unit
    }
}
