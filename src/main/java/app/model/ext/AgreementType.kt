package app.model.ext

/**
 * The legal pages OfertActivity shows (TravelNavigator.openOffer gives each its OFERT_TYPE, 1 to
 * 6): user agreement, privacy policy, personal-data agreement, terms, offers, consent to
 * advertising. The companion holds the names the registration screen uses.
 */
enum class AgreementType {
    FLY,
    HOTEL,
    TOUR,
    PERSONAL,
    OFFER,
    MANAGER;

    companion object {
        val UserAgreement = FLY
        val PrivacyPolicy = HOTEL
        val PersonalDataAgreement = TOUR
        val MarketingConsent = MANAGER
    }
}
