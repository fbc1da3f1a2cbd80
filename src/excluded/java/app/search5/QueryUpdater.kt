/*
 * Writes the one query string given at construction into the view model's searchQuery state.
 */
package app.search5

class QueryUpdater(
    private val viewModel: ToursViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.searchQuery.update(query)
    }
}
