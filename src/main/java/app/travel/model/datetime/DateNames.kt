package app.travel.model.datetime

/** The model's dates under the names the tour and quote models import: kotlinx-datetime values. */
typealias DateValue = kotlinx.datetime.LocalDate

typealias DateTimeValue = kotlinx.datetime.LocalDateTime
