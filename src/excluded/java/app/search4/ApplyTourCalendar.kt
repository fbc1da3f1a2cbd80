/*
 * Sets the tour search state's showInternetConnectionAlert from the version of an A/B test looked
 * up by slug, or to AbTestValue.DEFAULT when no test comes back.
 */
package app.search4

import analytics2.AbTestValue

class ApplyTourCalendar(
    private val viewModel: TourSearchViewModel,
) {

    suspend operator fun invoke() {
        val abTest = viewModel.getABTestBySlugUseCase.repository.getBySlug("")
        // A null lookup result is the only case that falls through to the default value.
        if (abTest != null) {

            viewModel.updateState(
                viewModel.state.value.copy(
                    showInternetConnectionAlert = abTest.version
                )
            )

        } else {

            viewModel.updateState(
                viewModel.state.value.copy(
                    showInternetConnectionAlert = AbTestValue.DEFAULT
                )
            )
        }
    }
}
