/*
 * Loads countries for the view model's hotels, passes them through FilterByTitleLambda on
 * IoDispatcher, wraps the result and stores it as the state's resorts.
 */
package app.search5

import app.async2.CoroutineLauncher
import app.collect.SharedList
import app.coroutines.IoDispatcher
import app.prefs.AbstractUntypedDecoder
import app.travel.model.DestinationCountry

class ResortsLoader(
    private val viewModel: ToursViewModel
) {
    suspend operator fun invoke() {
        // The filter step runs through CoroutineLauncher.withContext, and invoke waits for its
        // result before the wrap.
        viewModel.loadCountries(viewModel.hotels).let { it: SharedList<DestinationCountry> ->
            AbstractUntypedDecoder.asPersistentSet(
                CoroutineLauncher.withContext(
                    IoDispatcher, FilterByTitleLambda(it, viewModel)
                )
            )
        }.let {
            // Only resorts changes in the copy; every other field keeps the value that state.value
            // held when read here.
            viewModel.setState(
                viewModel.state.value.copy(
                    resorts = it
                )
            )
        }
    }
}
