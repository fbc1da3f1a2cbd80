package app.auth.api

/**
 * The class SetupFunction(14) registers under this name: the definition it pairs with
 * (AuthClientDefinitions(3)) builds a DbTransactor.
 */
typealias AuthApi = app.lazy.DbTransactor
