/*
 * Asks the destinations repository for the page that matches the given search type and returns it
 * as a Serializable.
 */
package app.search4

import app.travel.model.SearchType
import java.io.Serializable

class ProcessSerializableRequest(
    private val viewModel: SearchViewModel,
    private val request: SearchType,
) {

    suspend operator fun invoke(): Serializable {
        return viewModel.destinationsRepository.getDestinationPage(request)
    }
}
