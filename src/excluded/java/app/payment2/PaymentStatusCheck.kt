/*
 * Shows loading, fetches the phone's marketing consent on the IO dispatcher, then clears loading
 * and stores the answer as the advertising-consent flag. A failure or null counts as false.
 */
package app.payment2

import kotlinx.coroutines.withContext

internal suspend fun CheckoutViewModel.PaymentStatusCheck(phone: String?) {
    setState(mutableState.value.copy(loading = true))

    val agreedSendOtpRequestResponse = withContext(dispatcherProvider.io) {
        SendOtpRequest(phone)
    }
    // The state is reread after the call, so updates made meanwhile survive.
    val state = mutableState.value

    val agreedWithPhoneVerificationDuringPayment = if (agreedSendOtpRequestResponse.isSuccess()) {
        (agreedSendOtpRequestResponse.value as Boolean?) ?: false
    } else {
        false
    }

    setState(state.copy(
        loading = false,
        agreedToReceiveAdvertisingMessages = agreedWithPhoneVerificationDuringPayment
    ))
}
