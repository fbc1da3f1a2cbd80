/*
 * Keeps the state of the meal chooser: the fixed list of offered meal ids and the ids currently
 * selected. LoadMealsEvent seeds the selection from earlier choices, and ToggleMealEvent flips one
 * id. The clear and reset events empty the selection. ApplyMealsEvent sends the selection as Meal2
 * values, and CloseMealsEvent sends NavigationTarget. Each update builds a new MealsChooserState
 * from the values in mutableState.
 */
package app.search5

import androidx.lifecycle.viewModelScope
import app.core2.StateViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import model.Meal2

class MealsViewModel(
    initialState: MealsChooserState = MealsChooserState(persistentListOf(), persistentListOf()),
) : StateViewModel<MealsChooserState>(initialState) {

    companion object {
        /**
         * The offered meal ids, in display order. Toggling does not check that an id is in this
         * list.
         */
        val allMealIds = listOf(8, 1, 11, 2, 10, 3, 5, 7)
    }

    fun handleEvent(viewEvent: NetworkState) {
        when (viewEvent) {
            is LoadMealsEvent -> {
                // The state is set inside a coroutine on viewModelScope, so it can be applied
                // after handleEvent returns.
                viewModelScope.launch {
                    val availableMealsIds: ImmutableList<Int> = allMealIds.toImmutableList()
                    val meals = viewEvent.previousMeals
                    val selectedMealsIds: ImmutableList<Int> = meals.toImmutableList()
                    setState(MealsChooserState(availableMealsIds, selectedMealsIds))
                }
            }

            is ToggleMealEvent -> {
                val selectedMealsIds = mutableState.value.selectedMealsIds.toMutableList()
                // There are no linked ids here: one id is added or removed, and remove drops only
                // its first occurrence.
                if (selectedMealsIds.contains(viewEvent.mealId)) {
                    selectedMealsIds.remove(viewEvent.mealId)
                } else {
                    selectedMealsIds.add(viewEvent.mealId)
                }
                setState(
                    MealsChooserState(
                        mutableState.value.availableMealsIds,
                        selectedMealsIds.toImmutableList()
                    )
                )
            }

            is ApplyMealsEvent -> {
                val ids = mutableState.value.selectedMealsIds
                // Each id becomes Meal2.EMPTY with only its id replaced, so every other field
                // keeps the EMPTY values.
                val meals = ids.map<Int, Meal2> { Meal2.EMPTY.copy(id = it) }
                sendEvent(MealsState(meals))
            }

            is ClearMealsEvent -> {
                setState(
                    MealsChooserState(
                        mutableState.value.availableMealsIds,
                        persistentListOf()
                    )
                )
            }

            is ResetMealsEvent -> {
                setState(
                    MealsChooserState(
                        mutableState.value.availableMealsIds,
                        persistentListOf()
                    )
                )
            }

            is CloseMealsEvent -> sendEvent(NavigationTarget)


        }

    }
}
