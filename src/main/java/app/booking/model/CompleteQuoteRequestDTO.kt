/*
 * Holds every input that CompleteQuoteParamsBuilder writes when a quote is completed.
 */
package app.booking.model

import api.models.CustomerBonusCardDTO
import api.models.CustomerDocument
import api.models.PaymentType
import api.models.TouristDocument
import app.request.AppType

/**
 * firstPaymentDefinitionId is the only nullable field, and the builder omits it when it is null.
 * isTouristsValid defaults to true and is not read by that builder.
 */
internal data class CompleteQuoteRequestDTO(
    val uuid: String,
    val paymentType: PaymentType,
    val firstPaymentDefinitionId: String?,
    val agreedWithPolicy: Boolean,
    val advertisingId: String,
    val deviceId: String,
    val deviceToken: String,
    val appType: AppType,
    val appVersion: String,
    val customerNote: String,
    val isTouristsValid: Boolean = true,
    val customerDocument: CustomerDocument,
    val touristDocuments: ArrayList<TouristDocument>,
    val bonusCards: ArrayList<CustomerBonusCardDTO>
)
