/*
 * Animates the pager to the index of the current search type among the enabled types; indexOf
 * gives -1 when it is absent.
 */
package app.search4

import ui.carousel.SliderState

internal class SelectedIndexCollector(
    private val pager: SliderState,
    private val selection: MainSearchState
) {

    suspend fun collect() {
        pager.animateScrollToPage(
            selection
                .enabledSearchTypes
                .indexOf(
                    selection.currentSearchType
                )
        )
    }
}
