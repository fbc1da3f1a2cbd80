package domain

/** The consents check's answer for an e-mail that agreed to marketing mail before. */
typealias Registered = app.auth.flow.AuthApi
