package fj

/** The quote-completion request (app.helpers.AndroidUtils.toDeviceRequest builds it). */
data class l_2(
    val uuid: String,
    val paymentType: Any?,
    val firstPaymentDefinitionId: String?,
    val agreedWithPolicy: Boolean,
    val advertisingId: String,
    val deviceId: String,
    val deviceToken: String,
    val appType: Mh.x_2,
    val appVersion: String,
    val customerNote: String,
    val customerDocument: ej.c0_2,
    val touristDocuments: List<Any?>,
    val bonusCards: List<api.models.Q_2>
)
