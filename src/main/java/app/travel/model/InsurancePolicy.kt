package app.travel.model

import datetime.DateValue

/**
 * Страховой полис.
 *
 * @property positions Страхователи.
 * @property price Стоимость страховки.
 * @property startDate Начало действия полиса.
 * @property endDate Конец действия полиса.
 * @property updatedDate Дата последнего обновления полиса.
 * @property state Состояние полиса.
 * @property issuer Тип.
 * @property issuedDate Дата оформления.
 * @property requestedDate Дата запроса.
 * @property seller Кто оформлял.
 * @property customer Кому.
 * @property version Версия.
 * @property voucherId Номер полиса.
 * @property purchasedOnSite Куплен на сайте.
 */
data class InsurancePolicy(
    val positions: ArrayList<InsurancePosition>,
    val price: Int,
    val startDate: DateValue,
    val endDate: DateValue,
    val updatedDate: DateValue?,
    val state: Int,
    val issuer: String,
    val issuedDate: DateValue?,
    val requestedDate: DateValue?,
    val seller: String?,
    val customer: String,
    val version: Int,
    val voucherId: String?,
    val purchasedOnSite: Boolean,
) {
    /**
     * The label is KInsurancePolicy and nothing from the superclass is printed. Generated copy and
     * componentN functions, like this text, cover only the constructor properties, so a new field
     * must also be added here.
     */
    override fun toString(): String =
        "KInsurancePolicy(positions=$positions, price=$price, startDate=$startDate, endDate=$endDate, " +
            "updatedDate=$updatedDate, state=$state, issuer=$issuer, issuedDate=$issuedDate, " +
            "requestedDate=$requestedDate, seller=$seller, customer=$customer, version=$version, " +
            "voucherId=$voucherId, purchasedOnSite=$purchasedOnSite)"
}
