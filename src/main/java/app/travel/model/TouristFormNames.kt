package app.travel.model

/*
 * The names the tourist document form (ancillary.PassportForm), its validators and the checkout's
 * document screen read: the kind of document and the tourist's age category.
 */

/**
 * The document a tourist travels on. The order is the one the form's ordinals follow: 0 a foreign
 * passport (needs an expiry date), 1 a birth certificate and 2 an internal passport (both need a
 * middle name and an issue date), 3 a child entered in a parent's foreign passport.
 */
enum class DocumentType {
    ForeignPassport,
    BirthCertificate,
    InternalPassport,
    ParentForeignPassport;

    /** A foreign passport, the tourist's own or a parent's: names are written in Latin letters. */
    fun isForeign(): Boolean = this == ForeignPassport || this == ParentForeignPassport

    /** A Russian document: names in Cyrillic, with a middle name and an issue date. */
    fun isDomestic(): Boolean = !isForeign()

    /** Whether the document asks for the middle name (the domestic documents do). */
    fun requiresNumber(): Boolean = isDomestic()

    /** Whether the document carries an issue date (the domestic documents do). */
    fun hasIssueDate(): Boolean = isDomestic()
}

/** The age category a tourist is booked in. */
enum class PassengerType {
    Adult,
    Child,
}
