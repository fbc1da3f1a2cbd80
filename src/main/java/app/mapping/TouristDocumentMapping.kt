package app.mapping

import android.support.v4.media.session.a_2
import api.models.ChipDensityKind
import api.models.ChipSourceKind
import api.models.TouristDocument
import app.travel.model.BirthCertificate
import app.travel.model.BookingOption
import app.travel.model.ForeignTravelPassport
import app.travel.model.InternalPassport
import app.travel.model.KBonusCard
import app.travel.model.Sex
import app.travel.model.TouristType
import kotlinx.datetime.LocalDate

/**
 * A saved tourist document (as the reference requests return it) as the checkout's tourist forms
 * keep it: a foreign passport, an internal passport or a birth certificate by its type, with the
 * tourist's bonus cards (the card is active when there is one).
 */
fun a_2.Companion.j0(document: TouristDocument, bonusCards: List<KBonusCard>): BookingOption {
    val birthday = date(document.birthday!!)
    val sex = when (document.sex) {
        ChipSourceKind.Male -> Sex.Male
        ChipSourceKind.Female -> Sex.Female
        null -> null
    }
    return when (document.type) {
        ChipDensityKind.TouristForeignPassport -> ForeignTravelPassport(
            TouristType.Tourist, document.firstName, document.lastName, document.serialNumber, birthday, sex,
            bonusCards.isNotEmpty(), bonusCards, document.nationality, document.issueExpireDate?.let(::date),
            document.requestedVisa, document.childWithoutPassport,
        )
        ChipDensityKind.TouristInternalPassport -> InternalPassport(
            TouristType.Tourist, document.firstName, document.lastName, document.serialNumber, birthday, sex,
            bonusCards.isNotEmpty(), bonusCards.map { it.number }, document.middleName, document.issueDate?.let(::date),
        )
        ChipDensityKind.TouristBirthCertificate -> BirthCertificate(
            TouristType.Tourist, document.firstName, document.lastName, document.serialNumber, birthday, sex,
            bonusCards.isNotEmpty(), bonusCards, document.middleName, document.issueDate?.let(::date),
        )
    }
}

/** A date as the server writes it (yyyy-MM-dd, possibly with a time after it). */
private fun date(text: String): LocalDate = LocalDate.parse(text.take(10))
