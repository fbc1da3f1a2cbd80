package analytics2

/** An A/B test's variant (AbTest.version), under the names that the search state and AbTest use. */
typealias ItemKey = dalromex.Version

typealias AbTestVersion = dalromex.Version

typealias TourCalendarAbTestVersion = dalromex.Version
