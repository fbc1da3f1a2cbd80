package app.date

import app.travel.entity.LogicEntity
import app.travel.model.AccessType
import app.logging2.AppHelpers
import app.travel.model.FirstPaymentDefinition
import app.travel.model.HotelAvailability
import app.travel.model.KHotelCategory
import app.travel.model.KOperator
import app.travel.model.KPaymentInsurancePolicy
import app.travel.model.KResort
import app.travel.model.KSimpleRoom
import app.travel.model.Leg2
import app.travel.model.SimpleInvoice
import app.travel.model.SimpleTransfer
import app.travel.model.Surcharge
import app.travel.model.TourReplyMappings
import app.travel.model.TourTypeEnum
import dalromex.Version
import java.util.Date
import kotlinx.datetime.LocalDateTime
import ru.zalrorio.app.dataclasses.CancellationPolicy
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Policy
import ru.zalrorio.app.dataclasses.Resort

/**
 * The reply's resort, operator and flight leg as the legacy tour keeps them, under the shrunk
 * names (a0, G, i0) SearchResultHandler calls them by.
 */
object DeepLinkMappings {
    @JvmStatic
    fun a0(resort: KResort): Resort = Resort(resort.id.toLong(), resort.name)

    @JvmStatic
    fun G(source: KOperator): Operator = Operator().apply {
        id = source.id
        code = source.id
        name = source.name
        cover = source.cover
    }

    /** A flight leg, its times as the legacy leg reads them (dd.MM.yyyy and HH:mm). */
    @JvmStatic
    fun i0(source: Leg2): Leg = Leg().apply {
        legId = source.id
        flightNumber = source.flightNumber
        startDate = source.departureDateTime.dayText()
        startTime = source.departureDateTime.timeText()
        endDate = source.arrivalDateTime.dayText()
        endTime = source.arrivalDateTime.timeText()
    }

    private fun LocalDateTime.dayText() = "%02d.%02d.%04d".format(dayOfMonth, monthNumber, year)

    private fun LocalDateTime.timeText() = "%02d:%02d".format(hour, minute)
}

/** The reply's first-payment terms (FirstPaymentDefinition) as the legacy tour keeps them. */
internal fun TourReplyMappings.toFirstPaymentDefinition(source: Any?): FirstPayementDefinition {
    val terms = source as FirstPaymentDefinition
    val definition = FirstPayementDefinition()
    definition.paymentType = terms.id
    definition.amount = terms.firstPaymentPart
    // Null values become 0, as for the reply's DTO.
    definition.dueDays = terms.minDaysAvailableBeforeCheckInDate ?: 0
    definition.deadlineDays = terms.daysBeforeCheckInDateForFullPayment ?: 0
    definition.installments = terms.daysAfterReservationForFullPayment ?: 0
    definition.percent = terms.minDaysAvailableBeforeFreeCancellationDate ?: 0
    definition.sortOrder = terms.daysBeforeFreeCancellationDateForFullPayment ?: 0
    return definition
}

/* The enum values the legacy tour keeps as numbers, as the replies number them (0-2; 1 charter, 2 regular; 1 group, 2 individual, 3 public). */
internal val HotelAvailability.value: Int get() = ordinal

internal val TourTypeEnum.value: Int get() = if (this == TourTypeEnum.Charter) 1 else 2

internal val AccessType.value: Int get() = if (this == AccessType.Public) 3 else ordinal

/** The A/B test variant as the legacy ABTest keeps it (a = 0, b = 1). */
internal val Version.value: Int get() = ordinal

/*
 * The customer's document of a quote (a passport: series, number, first name, last name, ...) by
 * the lines both passports give: the series as the primary text, the number as the subtitle, the
 * last name as the title and the first name as the secondary text.
 */
internal val AppHelpers.series: String? get() = getPrimaryText()

internal val AppHelpers.number: String? get() = getSubtitle()

internal val AppHelpers.lastName: String? get() = getTitle()

internal val AppHelpers.firstName: String? get() = getSecondaryText()

/** The state of one of the quote order's invoices (the order keeps them untyped). */
internal val Any?.state: Int get() = (this as SimpleInvoice).state

/** The positions (medical, cancellation) of one of the insurance add-on's policies (kept untyped). */
internal val Any?.positions: ArrayList<*> get() = (this as KPaymentInsurancePolicy).positions

/* A quote's product (a tour or a hotel offer) under the names the routing reads it by. */
internal val LogicEntity.code: String get() = identity

internal val LogicEntity.roomInfo: KSimpleRoom get() = room

internal val LogicEntity.isMedicalInsurance: Boolean get() = hasBaseMedicalInsurance

/** The room's standard (category) name. */
internal val KSimpleRoom.standardName: String? get() = categoryName

/** The star category as the hotel and the criteria keep it: its id. */
internal val KHotelCategory.value: Int get() = id

/* A tour's surcharges in declaration order: the fuel surcharge, the infants' one, the gala dinner, the flight's. */
internal val Surcharge.base: Int get() = fuelSurcharge

internal val Surcharge.fuel: Int? get() = fuelSurchargeInfants

internal val Surcharge.other: Int? get() = surchargeGalaDinner

internal val Surcharge.extra: Int? get() = flightSpecification

internal val SimpleTransfer.accessType: AccessType get() = type

/** The date until which the tour may be cancelled free of charge. */
internal var CancellationPolicy.date: Date?
    get() = freeCancellationDate
    set(value) {
        freeCancellationDate = value
    }

/** The date until which a cancellation policy applies. */
internal var Policy.validUntil: Date?
    get() = date
    set(value) {
        date = value
    }
