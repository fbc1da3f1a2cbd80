package sj

/** The card data of a payment (plain until app.cities.EncryptedApiClient encrypts each field). */
data class RequestParams(
    val invoiceUuid: String,
    val pan: String,
    val date: String,
    val cvv: String,
    val cardholder: String,
)
