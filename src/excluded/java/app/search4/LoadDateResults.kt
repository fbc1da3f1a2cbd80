/*
 * Reads the tour criteria with the bound id from the repository; the result may be null.
 */
package app.search4

import model.TourCriteria

class LoadDateResults(
    private val viewModel: TourSearchViewModel,
    private val id: Int
) {

    suspend operator fun invoke(): TourCriteria? {
        return viewModel.getTourCriteriaByIdUseCase.repository.getById(id)
    }
}
