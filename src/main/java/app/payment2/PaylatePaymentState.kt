package app.payment2

/**
 * bottomSheet is nullable, so consumers must handle a redirect without it.
 */
data class PaylatePaymentState(
    val redirectUrl: String,
    val bottomSheet: SpbBanksRequest?,
) {
    /** Only the redirect (none yet by default), no sheet. */
    constructor(redirectUrl: String = "") : this(redirectUrl, null)
}
