package app.booking.model

import android.support.v4.media.session.a_2

data class MakeCardPaymentRequestDTO(
    val invoiceUuid: String,
    val encryptedPan: String?,
    val encryptedDate: String?,
    val encryptedCvv: String?,
    val encryptedCardholder: String?,
) {
    fun buildRequestParams(): java.util.ArrayList<Pair<String, String>> {
        // The list is filled by CardPaymentParams, given this DTO.
        return a_2.z(CardPaymentParams(this))
    }
}
