package app.travel.model

import app.logging2.AppHelpers
import app.travel.model.datetime.DateValue

/**
 * Title and secondary text come from nullable names and may be null; subtitle and primary text
 * come from the required phone and email.
 */
data class ForeignPassport(val email: String,
                           val phone: String,
                           val firstName: String?,
                           val lastName: String?,
                           val serialNumber: String?,
                           val issueExpireDate: DateValue?,
                           val nationality: String?) : AppHelpers() {
    /** Заголовок */
    override fun getTitle(): String? = lastName

    /** Подзаголовок */
    override fun getSubtitle(): String? = phone

    /** Первый уровень подсказки */
    override fun getPrimaryText(): String? = email

    /** Второй уровень подсказки */
    override fun getSecondaryText(): String? = firstName
}
