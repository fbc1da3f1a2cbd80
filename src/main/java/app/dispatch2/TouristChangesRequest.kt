package app.dispatch2

import android.text.TextUtils
import app.advert.ApiUrls
import app.booking.tourist.TouristDataFragment
import app.dialogs.ConfirmListener
import app.parsing.RequestHelper
import ru.zalrorio.app.dataclasses.Tourist

/**
 * Sends the tourists' changed document data of an order (target, the TouristDataFragment that compared them) to
 * the operator as a technical message (TECH_MESSAGE), once the changes screen (TouristChangesFragment) is
 * confirmed. Kind 20 of the merged app.dispatch2.ActionHandler, moved here unchanged.
 */
class TouristChangesRequest(@JvmField var target: Any?) : ConfirmListener {

    // Builds the list of changed passport fields for each tourist and sends it with the order id.
    override fun onConfirm() {
        val fragment = target as TouristDataFragment
        val activity = fragment.activity
        val requestUrl = ApiUrls.TECH_MESSAGE
        var message_local = "orderId=" + fragment.order.id
        var message = "От вас получили запрос на изменения паспортных данных для туристов."
        // Each current tourist is compared with the saved one at the same index, so savedTourists
        // must be at least as long as tourists.
        for (index in 0 until fragment.tourists.size) {
            val tourist1 = fragment.tourists.get(index) as Tourist
            val tourist2 = fragment.savedTourists.get(index) as Tourist

            if (!TouristDataFragment.isTouristChanged(tourist1, tourist2)) {
                continue
            }
            message += "\n\nДля туриста "
            // Document type 1 reports the latin name fields and the foreign passport fields. Every
            // other type reports surname, name and patronymic.
            if (tourist1.documentType == 1) {
                message += "${tourist1.latinName} ${tourist1.latinSurname} необходимо изменить:"

                // A field is listed whenever its current value is null, even if the saved value is
                // also null. Gender 0 below behaves the same way.
                if (tourist1.latinName == null || tourist1.latinName != tourist2.latinName) {
                    message += TouristDataFragment.describeChange(
                        "Имя",
                        tourist1.latinName,
                        tourist2.latinName
                    )
                }

                if (tourist1.latinSurname == null || tourist1.latinSurname != tourist2.latinSurname) {
                    message += TouristDataFragment.describeChange(
                        "Фамилия",
                        tourist1.latinSurname,
                        tourist2.latinSurname
                    )
                }

                if (tourist1.birthDate == null || tourist1.birthDate != tourist2.birthDate) {
                    message += TouristDataFragment.describeChange(
                        "Дата рождения",
                        TouristDataFragment.formatDate(tourist1.birthDate),
                        TouristDataFragment.formatDate(tourist2.birthDate)
                    )
                }

                if (tourist1.gender == 0 || tourist1.gender != tourist2.gender) {
                    // Gender codes other than 1 and 2 are shown as empty text.
                    val old_gender: String = when (tourist1.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }

                    val new_gender: String = when (tourist2.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }
                    message += TouristDataFragment.describeChange(
                        "Пол",
                        old_gender,
                        new_gender
                    )
                }

                if (tourist1.passportNumber == null || tourist1.passportNumber != tourist2.passportNumber) {
                    message += TouristDataFragment.describeChange(
                        "Номер загранпаспорта",
                        tourist1.passportNumber,
                        tourist2.passportNumber
                    )
                }

                if (tourist1.passportExpiry == null || tourist1.passportExpiry != tourist2.passportExpiry) {
                    message += TouristDataFragment.describeChange(
                        "Срок действия загранпаспорта",
                        TouristDataFragment.formatDate(tourist1.passportExpiry),
                        TouristDataFragment.formatDate(tourist2.passportExpiry)
                    )
                }

                if (tourist1.citizenship == null || tourist1.citizenship != tourist2.citizenship) {
                    message += TouristDataFragment.describeChange(
                        "Гражданство",
                        tourist1.citizenship,
                        tourist2.citizenship
                    )
                }
            } else {
                message += "${tourist1.surname} ${tourist1.name}"
                if (!TextUtils.isEmpty(tourist1.patronymic)) message += " ${tourist1.patronymic}"

                message += " необходимо изменить:"

                if (tourist1.name == null || tourist1.name != tourist2.name) {
                    message += TouristDataFragment.describeChange(
                        "Имя",
                        tourist1.name,
                        tourist2.name
                    )
                }

                if (tourist1.surname == null || tourist1.surname != tourist2.surname) {
                    message += TouristDataFragment.describeChange(
                        "Фамилия",
                        tourist1.surname,
                        tourist2.surname
                    )
                }

                // A patronymic is listed when an empty one is being filled in, or when a non-null
                // current value differs. A null current value with an empty saved one is not
                // listed.
                if (TextUtils.isEmpty(tourist1.patronymic) && !TextUtils.isEmpty(tourist2.patronymic) ||
                    tourist1.patronymic != null && tourist1.patronymic != tourist2.patronymic
                ) {
                    message += TouristDataFragment.describeChange(
                        "Отчество",
                        tourist1.patronymic,
                        tourist2.patronymic
                    )
                }

                if (tourist1.birthDate == null || tourist1.birthDate != tourist2.birthDate) {
                    message += TouristDataFragment.describeChange(
                        "Дата рождения",
                        TouristDataFragment.formatDate(tourist1.birthDate),
                        TouristDataFragment.formatDate(tourist2.birthDate)
                    )
                }

                if (tourist1.gender == 0 || tourist1.gender != tourist2.gender) {
                    val old_gender: String = when (tourist1.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }

                    val new_gender: String = when (tourist2.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }
                    message += TouristDataFragment.describeChange(
                        "Пол",
                        old_gender,
                        new_gender
                    )
                }

                // Type 3 uses the birth certificate labels, and any other type uses the passport
                // labels.
                if (tourist1.documentType == 3) {
                    if (tourist1.documentNumber == null || tourist1.documentNumber != tourist2.documentNumber) {
                        message += TouristDataFragment.describeChange(
                            "Номер св-ва о рождении",
                            tourist1.documentNumber,
                            tourist2.documentNumber
                        )
                    }

                    if (tourist1.documentDate == null || tourist1.documentDate != tourist2.documentDate) {
                        message += TouristDataFragment.describeChange(
                            "Дата выдачи св-ва о рождении",
                            TouristDataFragment.formatDate(tourist1.documentDate),
                            TouristDataFragment.formatDate(tourist2.documentDate)
                        )
                    }
                } else {
                    if (tourist1.documentNumber == null || tourist1.documentNumber != tourist2.documentNumber) {
                        message += TouristDataFragment.describeChange(
                            "Номер паспорта",
                            tourist1.documentNumber,
                            tourist2.documentNumber
                        )
                    }

                    if (tourist1.documentDate == null || tourist1.documentDate != tourist2.documentDate) {
                        message += TouristDataFragment.describeChange(
                            "Дата выдачи паспорта",
                            TouristDataFragment.formatDate(tourist1.documentDate),
                            TouristDataFragment.formatDate(tourist2.documentDate)
                        )
                    }
                }
            }
        }

        // The request body is "orderId=<id>&message=<text>", with the text appended as built.
        message_local += "&message=" + message
        RequestHelper.startSignedPost(activity, fragment, requestUrl, message_local, true)
    }

}
