package app.payment2

/**
 * bottomSheet is nullable, so consumers must handle a redirect without it.
 */
data class PaylatePaymentState(
    val redirectUrl: String,
    val bottomSheet: SpbBanksRequest?,
)
