/*
 * Function-style factory that resolves a view model from Koin, passing the criteria id as its
 * parameter. Kind 0 yields SearchViewModel and any other kind yields TourSearchViewModel.
 */
package app.search4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppContainerHolder
import org.koin.core.parameter.parametersOf

class TourViewModelFactory(
    val criteriaId: Int?,
    val kind: Int,
) : (CreationExtras) -> ViewModel {
    /** The factory of the main search form's view model (kind 0). */
    constructor(criteriaId: Int?) : this(criteriaId, 0)


    /**
     * Kinds 1 and -3 both fall to the else branch, and the creation extras are ignored.
     */
    override fun invoke(extras: CreationExtras): ViewModel = when (kind) {
        0 -> {
            requireNotNull(AppContainerHolder.koinApplication).koin
                .get<SearchViewModel> { parametersOf(criteriaId) }
        }

        else -> {
            requireNotNull(AppContainerHolder.koinApplication).koin
                .get<TourSearchViewModel> { parametersOf(criteriaId) }
        }
    }
}
