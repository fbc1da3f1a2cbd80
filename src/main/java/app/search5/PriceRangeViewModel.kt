/*
 * Keeps a NightRange that starts at 7 to 7. NightRangeSet or RangeSelected replaces it, and
 * NightRangeRequested sends it out as a NightRangeState.
 */
package app.search5

import app.core2.StateViewModel
import app.travel.model.NightRange

class PriceRangeViewModel(
    initialState: NightsChooserState = NightsChooserState(NightRange(7, 7))
) : StateViewModel<NightsChooserState>(initialState) {

    fun handleEvent(viewEvent: CacheState) {
        when (viewEvent) {
            is NightRangeSet -> setState(NightsChooserState(range = viewEvent.range))
            is RangeSelected -> setState(NightsChooserState(range = viewEvent.range))
            NightRangeRequested -> sendEvent(NightRangeState(mutableState.value.range))
        }

    }

}
