package app.payment2

import api.RequestParams

/** Submits the entered card form to the payment repository. */
class BackClicked(private val viewModel: OnlineCardCheckoutViewModel) {
	/**
	 * Reads the flow's value once, so later form edits are not sent.
	 */
	suspend operator fun invoke() = viewModel.makePaymentUseCase.paymentRepository
		.submit(viewModel.cardPaymentStateFlow.value.cardForm.run {
			// The expiry is sent as month/year, e.g. "07" and "27" become "07/27".
			RequestParams(
				viewModel.paymentToken,
				number.value,
				month.value.plus("/").plus(year.value),
				cvv.value,
				cardHolder.value
			)
		})
}
