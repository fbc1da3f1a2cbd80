package callbacks

import checkout.TourProductQuoteViewModel

/**
 * A view model's timer tick, by kind: 12 shows the tour checkout's seconds left before the quote
 * is actualized.
 */
class ViewModelCallback(private val kind: Int, private val owner: Any) : (Long) -> Unit {
    override fun invoke(secondsLeft: Long) {
        when (kind) {
            12 -> {
                val viewModel = owner as TourProductQuoteViewModel
                viewModel.setState(viewModel.state.value.copy(actualizationTimeInSeconds = secondsLeft.toInt()))
            }
            else -> throw IllegalArgumentException("No view model callback $kind")
        }
    }
}
