package app.payment2

/**
 * Immutable data class, so every change goes through copy.
 */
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
)
