package app.analytics2

/**
 * The name the module definitions resolve EncryptedApiClient's fifth argument by; the search
 * module's client takes the RSA encryptor there.
 */
typealias AnalyticsTracker = RsaEncryptor
