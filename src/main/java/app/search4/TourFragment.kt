/*
 * Fragment that hosts the search screen in a ComposeView, exposes whether it is shown as Compose
 * state, and pushes tour criteria from outside into the search view model. The view model sits in
 * a nullable field, so applyCriteria does nothing while it is null. Otherwise applyCriteria
 * switches the search type, writes the criteria into the state slot for that type, and then sends
 * ResetCriteriaEvent.
 */
package app.search4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.di.AppContainerHolder
import app.travel.model.SearchType
import app.travel.model.TourCriteria2

class TourFragment : Fragment() {
    var tourViewModel: SearchViewModel? = null
    /**
     * Resolved from Koin when the fragment is constructed, and this throws if the Koin application
     * is unset.
     */
    val sessionViewModel: CheckoutNavigator = run {
        requireNotNull(AppContainerHolder.koinApplication).koin.get<CheckoutNavigator>()
    }
    val visibleState = mutableStateOf(true)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A missing key yields null rather than the 0 that getInt would return.
        val criteriaId = if (arguments?.containsKey("tour_criteria_id") == true)
            requireArguments().getInt("tour_criteria_id") else null
        return ComposeView(requireContext()).apply {
            setContent {
                SearchScreenContent(
                    holder = this@TourFragment,
                    key = criteriaId
                )
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Inverts hidden so visibleState is true while shown, letting Compose readers react to
        // hide and show.
        visibleState.value = !hidden
    }


    fun applyCriteria(criteria: TourCriteria2) {
        // The type change comes first, the state replacement second and ResetCriteriaEvent last.
        tourViewModel?.changeSearchType(criteria.searchType)
        tourViewModel?.let { vm ->
            vm.setState(
                when (criteria.searchType) {
                    SearchType.HotTours -> vm.mutableState.value.copy(hotToursCriteria = criteria)
                    SearchType.Tours -> vm.mutableState.value.copy(toursCriteria = criteria)
                    SearchType.Hotels -> vm.mutableState.value.copy(hotelToursCriteria = criteria)
                    SearchType.RailwaysTours -> vm.mutableState.value.copy(railwayToursCriteria = criteria)
                }
            )
        }
        tourViewModel?.handleViewEvent(ResetCriteriaEvent)
    }

}
