package common

/** A flight's departure or arrival moment, as the flight labels' restart lambda names it. */
typealias Section = kotlinx.datetime.LocalDateTime
