package app.database

/** The same transaction handle under the name ApiRepository imports. */
typealias DbTransactor = app.lazy.DbTransactor
