package logging

/** Koin's logger, under the name the checkout activity casts it to. */
typealias ScopeLogger = org.koin.core.logger.Logger
