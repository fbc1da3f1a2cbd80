/*
 * Runs the queries state through ChannelFactory.debounce with a 200L window and collects the
 * output into an EventCollector bound to the view model.
 */
package app.search5

import app.flow.ChannelFactory
import app.flow.MutableTabState
import app.solrezo.EventCollector

class DebouncedCollector(
    private val queries: MutableTabState, private val viewModel: ToursViewModel
) {
    suspend operator fun invoke(): Unit =
        ChannelFactory.debounce(queries, 200L).collect(EventCollector(12, viewModel))
}
