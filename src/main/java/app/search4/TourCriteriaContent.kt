/*
 * Builds the tour criteria screen. Mode 0 wraps a recursive mode 1 call in the app theme. Any
 * other mode creates a TourSearchViewModel for the criteria id and passes it, along with the
 * fragment's navigator and event handler, to the search host.
 */
package app.search4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ui.theme.ThemeProviders

@Composable
fun TourCriteriaContent(
    mode: Int = 0,
    criteriaId: Int?,
    fragment: TourCriteriaFragment
) {
    if(mode == 0) {
        ThemeProviders.ProvideAppTheme {
            TourCriteriaContent(
                mode = 1,
                criteriaId = criteriaId,
                fragment = fragment
            )
        }
    } else {
        // Remembered per criteriaId, so the initializer lambda stays the same across
        // recompositions.
        val viewModelInitializer: CreationExtras.() -> TourSearchViewModel = remember(criteriaId) {
            { TourSearchViewModel(criteriaId) }
        }
        val viewModel = viewModel<TourSearchViewModel>(
            factory = viewModelFactory { initializer(viewModelInitializer) }
        )
        val viewEventHandler = remember(fragment) { fragment.contentHolder::onViewEvent }
        SearchComposables.searchHost(viewModel, fragment.viewModel, viewEventHandler)
    }
}
