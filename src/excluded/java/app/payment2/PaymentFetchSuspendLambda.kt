/*
 * Requests the payment status for orderCode from the payment interactor's repository.
 */
package app.payment2

internal suspend fun OnlineCardCheckoutViewModel.fetchPaymentStatus() =
    paymentInteractor.repository.getPaymentStatus(orderCode)
