package account

/** The token store (JWT and refresh token) under the name the search module definitions resolve it by. */
typealias AccountManager = app.auth5.TokenStore
