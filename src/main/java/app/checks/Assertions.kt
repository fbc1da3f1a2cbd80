package app.checks

/** media3's argument and state checks. */
typealias Assertions = androidx.media3.common.util.Assertions
