package app.lazy

/**
 * The database-transaction handle the destination and hotel repositories take (built per
 * request from the search database, see DbTransactorParameters). The repositories only hold it.
 */
class DbTransactor
