/*
 * Keeps the tourist group chooser state: the adult count, one age per child, and the age dialog.
 * handleEvent rebuilds that state with copy and setState. On ConfirmEvent it sends a
 * TouristGroupItem built from the current state. The child-age list always has one slot per child,
 * with -1 marking an age not yet chosen. EmptyState opens the dialog and records which child it is
 * for, and a later ErrorState writes the chosen age into that slot.
 */
package app.search5

import app.core2.StateViewModel
import app.travel.model.TouristGroup

/**
 * Defaults are two adults, no children, a closed dialog and no current age; the available ages
 * come from List(18) { it }, so 0 through 17.
 */
private val initialState = run {
  TouristGroupChooserState(
    adultsCount = 2,
    kidsCount = 0,
    kidsAges = kotlinx.collections.immutable.persistentListOf(),
    showKidAgeDialog = false,
    currentKidAge = -1,
    availableKidAges = u9.u0_2.t0(List(18) { it }),
  )
}

class MealsViewModel2
: StateViewModel<TouristGroupChooserState>(initialState) {
  // Index of the child whose age dialog was opened last; ErrorState writes into this slot.
  private var selectedIndex = 0

  fun handleEvent(viewEvent: UiState) {
    // Event types not matched below leave the state unchanged.
    when (viewEvent) {
      is PreviousTouristGroupChange -> {
        val touristGroup = viewEvent.previousTouristGroup
        // Starts from initialState, so the dialog closes and the current age resets to -1; infants
        // are counted as children.
        setState(
          initialState.copy(
            adultsCount = touristGroup.adultsCount,
            kidsCount = touristGroup.kidsCount + touristGroup.infantsCount,
            kidsAges = u9.u0_2.s0(touristGroup.kidsAges)
          )
        )
      }
      is LoadingState -> {
        setState(
          mutableState.value.copy(
            adultsCount = viewEvent.count
          )
        )
      }
      is SuccessState -> {
        // Example: with ages [5, -1], a total of 4 gives [5, -1, -1, -1] and a total of 1 gives
        // [5].
        val targetSize = viewEvent.total
        val ages = mutableState.value.kidsAges
          .toMutableList()
        // Ages not chosen yet are marked with -1
        when {
          ages.size < targetSize -> {
            while (ages.size != targetSize) {
              ages += -1
            }
          }
          ages.size > targetSize -> {
            while (ages.size > targetSize) {
              ages.removeAt(ages.lastIndex)
            }
          }
        }

        setState(
          mutableState.value.copy(
            kidsCount = targetSize,
            kidsAges = u9.u0_2.s0(ages)
          )
        )
      }
      is EmptyState -> {
        // position must be a valid index into kidsAges; currentKidAge shows -1 when that child has
        // no age yet.
        selectedIndex = viewEvent.position
        setState(
          mutableState.value.copy(
            currentKidAge = mutableState.value.kidsAges[viewEvent.position],
            showKidAgeDialog = true
          )
        )
      }
      is ErrorState -> {
        val kidAge = viewEvent.code
        // An age outside availableKidAges is ignored, and the dialog stays open.
        if (kidAge in mutableState.value.availableKidAges) {
          val ages = mutableState.value.kidsAges
            .toMutableList()
          // Removing and re-inserting at the same index replaces the age but keeps the children in
          // their order.
          ages.removeAt(selectedIndex)
          ages.add(selectedIndex, kidAge)
          setState(
            mutableState.value.copy(
              kidsAges = u9.u0_2.s0(ages),
              showKidAgeDialog = false
            )
          )
        }
      }
      is ConfirmEvent -> {
        // Ages 0 and 1 count as infants, while an unset -1 counts as a kid; for example, [0, 1, 7,
        // -1] gives 2 infants and 2 kids.
        val infantsCount = mutableState.value.kidsAges
          .count { it == 0 || it == 1 }

        val touristGroup = TouristGroup(
          adultsCount = mutableState.value.adultsCount,
          kidsCount = mutableState.value.kidsAges.size - infantsCount,
          infantsCount = infantsCount,
          kidsAges = mutableState.value.kidsAges
        )

        // Only emits the group; the chooser state itself stays as it is.
        sendEvent(
          TouristGroupItem(
            touristGroup = touristGroup
          )
        )
      }
    }
  }
}
