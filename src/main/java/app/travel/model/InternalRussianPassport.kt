/*
 * Models an internal passport with contact details and fills the AppHelpers title, subtitle and
 * hint getters from last name, phone, email and first name.
 */
package app.travel.model

import app.logging2.AppHelpers
import app.travel.model.datetime.DateValue

/**
 * Subtitle and primary text come from non-null fields, so only the title and secondary text can be
 * null.
 */
data class InternalRussianPassport(val email: String,
                                   val phone: String,
                                   val firstName: String?,
                                   val lastName: String?,
                                   val serialNumber: String?,
                                   val issueDate: DateValue?,
                                   val middleName: String?) : AppHelpers() {
    /** Заголовок */
    override fun getTitle(): String? = lastName

    /** Подзаголовок */
    override fun getSubtitle(): String? = phone

    /** Первый уровень подсказки */
    override fun getPrimaryText(): String? = email

    /** Второй уровень подсказки */
    override fun getSecondaryText(): String? = firstName
}
