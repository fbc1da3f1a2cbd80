package app.data

/** The name the tour page gives the database helpers. */
typealias DatabaseUtils = app.database.DatabaseUtils
