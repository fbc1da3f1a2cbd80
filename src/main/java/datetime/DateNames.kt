package datetime

/** The model's dates under the names the insurance and quote models import: kotlinx-datetime values. */
typealias DateValue = kotlinx.datetime.LocalDate

typealias DateTimeValue = kotlinx.datetime.LocalDateTime

typealias Date2 = kotlinx.datetime.LocalDate
