package bd

/** The quote's and the checkout config's date-times (no zone) under the names their models import. */
typealias B_2 = kotlinx.datetime.LocalDateTime

typealias u = kotlinx.datetime.LocalDateTime
