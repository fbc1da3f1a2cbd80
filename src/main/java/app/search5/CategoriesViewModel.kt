/*
 * Keeps the state of the hotel category chooser: the offered category ids and the ids the user has
 * selected. Each handled event builds a new HotelCategoriesChooserState from the values in
 * mutableState. PreviousCategoriesState2 seeds the selection, and ProgressState toggles one id.
 * The clear and reset events both empty the selection. ApplyCategoriesEvent turns the current
 * selection into KHotelCategory values and sends them out through sendEvent.
 */
package app.search5

import androidx.lifecycle.viewModelScope
import app.core2.StateViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import app.travel.model.KHotelCategory

class CategoriesViewModel(
    initialState: HotelCategoriesChooserState = HotelCategoriesChooserState(
        persistentListOf(),
        persistentListOf(),
    ),
) : StateViewModel<HotelCategoriesChooserState>(initialState) {

    companion object {
        /**
         * The fixed list of offered ids, in display order. The linked ids 9, 11, 8 and 1 that
         * toggling adds are not in this list.
         */
        val allCategoryIds = persistentListOf(7, 4, 3, 2, 5, 6, 10, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22)
    }

    fun handleEvent(viewEvent: SyncState) {
        when (viewEvent) {
            is PreviousCategoriesState2 -> {
                // The state is set inside a coroutine on viewModelScope, so it may be applied
                // after handleEvent returns. The available list is always reset to allCategoryIds.
                viewModelScope.launch {
                    val previousCategories = viewEvent.previousCategories
                    val previousCategoriesIds = previousCategories.toImmutableList()
                    setState(
                        HotelCategoriesChooserState(
                            availableCategoriesIds = allCategoryIds,
                            selectedCategoriesIds = previousCategoriesIds,
                        )
                    )
                }
            }

            ClearSelectionEvent -> {
                setState(
                    HotelCategoriesChooserState(
                        availableCategoriesIds = mutableState.value.availableCategoriesIds,
                        selectedCategoriesIds = persistentListOf(),
                    )
                )
            }

            ResetSelectionEvent -> {
                setState(
                    HotelCategoriesChooserState(
                        availableCategoriesIds = mutableState.value.availableCategoriesIds,
                        selectedCategoriesIds = persistentListOf(),
                    )
                )
            }

            NavigateBackEvent -> sendEvent(KeyboardActionsProvider)
            is ApplyCategoriesEvent -> {
                val ids = mutableState.value.selectedCategoriesIds
                // Each id becomes KHotelCategory.EMPTY with only its id replaced, so an empty
                // selection sends an empty list.
                val categories = ids.map<Int, KHotelCategory> {
                    KHotelCategory.EMPTY.copy(
                        id = it
                    )
                }
                sendEvent(CategoriesState(categories))
            }

            is ProgressState -> {
                val toList = mutableState.value.selectedCategoriesIds.toMutableList()
                // Some categories are toggled together with a linked one.
                if (viewEvent.percent in toList) {
                    toList.remove(viewEvent.percent)
                    when (viewEvent.percent) {
                        4 -> toList.remove(9)
                        6 -> toList.remove(11)
                        7 -> toList.remove(8)
                        2 -> toList.remove(1)
                    }
                } else {
                    toList.add(viewEvent.percent)
                    when (viewEvent.percent) {
                        4 -> toList.add(9)
                        6 -> toList.add(11)
                        7 -> toList.add(8)
                        2 -> toList.add(1)
                    }
                }

                setState(
                    HotelCategoriesChooserState(
                        availableCategoriesIds = mutableState.value.availableCategoriesIds,
                        selectedCategoriesIds = toList.toImmutableList(),
                    )
                )
            }
        }
    }


}
