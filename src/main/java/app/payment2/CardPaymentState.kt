/*
 * Holds the card-payment screen state as one immutable value: the form, price, timer, current
 * security step, the threeDS fields and redirect data. The secondary constructor gives the state
 * before any payment exists.
 */
package app.payment2

import card.CardFormUI

/**
 * redirectMethod defaults to "get" and redirectParams to an empty map; change fields through copy.
 */
data class CardPaymentState(
    val bottomSheetVisible: Boolean,
    val loading: Boolean,
    val price: Int,
    val percentage: Double,
    val timerSeconds: Int,
    val step: SecurityMode,
    val cardForm: CardFormUI,
    val threeDSUrl: String,
    val threeDSTermUrl: String,
    val threeDSRequest: String,
    val redirectUrl: String = "",
    val redirectMethod: String = "get",
    val redirectParams: Map<String, String> = emptyMap(),
    val deviceId: String = "",
    val ip: String = "",
    val userAgent: String = "",
    val countdownTotalMs: Long = 0L,
    val countdownRemaining: Int = 0,
) {
    /** Before a payment is created: the given (empty) form, the card step, the sheet hidden. */
    constructor(cardForm: CardFormUI) : this(
        bottomSheetVisible = false,
        loading = false,
        price = 0,
        percentage = 0.0,
        timerSeconds = 0,
        step = SecurityMode.Card,
        cardForm = cardForm,
        threeDSUrl = "",
        threeDSTermUrl = "",
        threeDSRequest = "",
    )
}
