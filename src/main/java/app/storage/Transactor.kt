package app.storage

/** The marketing parameters' provider under the name the module definitions import for ApiRepository. */
typealias Transactor = app.database.MarketingParamsProvider
