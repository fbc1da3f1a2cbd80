package app.auth5

/** The token store under the name the module definitions resolve it by (CitiesRepository's). */
typealias AuthSettings = TokenStore
