package app.storage

/** The same transaction handle under the name the module definitions import. */
typealias Transactor = app.lazy.DbTransactor
