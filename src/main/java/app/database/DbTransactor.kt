package app.database

/** The marketing parameters' provider under the name ApiRepository imports (see MarketingParamsProvider). */
typealias DbTransactor = MarketingParamsProvider
