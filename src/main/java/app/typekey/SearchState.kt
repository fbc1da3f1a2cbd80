package app.typekey

/** A Koin qualifier (TypeKey names the scope of a screen by its class). */
typealias SearchState = org.koin.core.qualifier.Qualifier
