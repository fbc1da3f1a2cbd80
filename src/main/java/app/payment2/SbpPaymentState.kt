/*
 * Holds the SBP payment sheet's screen state: visibility, amount and its share, the current step,
 * the bank list with its filter text, a timer, QR image data, and which bank or QR item shows
 * loading.
 */
package app.payment2

data class SbpPaymentState(
    val bottomSheetVisible: Boolean,
    val price: Int,
    val percentage: Double,
    val step: UserHashProvider,
    val banks: kotlinx.collections.immutable.ImmutableList<*>,
    val banksFilter: String,
    val timerSeconds: Int,
    val qrBase64: String,
    val bankIdToShowLoading: String?,
    val showLoadingOnPaymentByQrItem: Boolean,
) {
    /** The SBP sheet before an order arrives: the bank step, hidden. */
    constructor() : this(
        bottomSheetVisible = false,
        price = 0,
        percentage = 0.0,
        step = SbpPaymentStep.Banks,
        banks = kotlinx.collections.immutable.persistentListOf<app.travel.model.SbpBank>(),
        banksFilter = "",
        timerSeconds = 0,
        qrBase64 = "",
        bankIdToShowLoading = null,
        showLoadingOnPaymentByQrItem = false,
    )
}
