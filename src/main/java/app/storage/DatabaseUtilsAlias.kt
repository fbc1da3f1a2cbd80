package app.storage

/** The name the railway tour page gives the database helpers. */
typealias DatabaseUtils = app.database.DatabaseUtils
