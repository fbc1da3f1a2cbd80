package app.travel.model

/*
 * Enums and small values of the checkout (payment types, acquiring, transfers) that the checkout,
 * add-on and payment files read.
 */

/** The payment type of a quote, with the code the quote's changePaymentType takes. */
enum class ChipDisplayMode(val code: String) {
    Full("full"),
    FirstPayment("partial"),
    Credit("paylate");

    companion object {
        /** The names the payment type configs use: by card in full, in instalments, by credit. */
        val CARD: ChipDisplayMode get() = Full
        val BNPL: ChipDisplayMode get() = FirstPayment
        val CREDIT: ChipDisplayMode get() = Credit
    }
}

/** The kind of a transfer offer: public transport, group shuttle or an individual car. */
enum class AccessType {
    Public,
    Group,
    Individual,
}

/** The direction of a transfer: to the hotel or back to the airport. */
enum class ChipTravelKind {
    There,
    Back,
}

/** The service class of an individual transfer. */
enum class ChipPricingKind {
    Economy,
}

/** Who rides in an individual transfer: adults, children (if told apart) and seats in all. */
data class TransferServiceOptions(
    val adults: Int,
    val children: Int?,
    val seats: Int,
)

/** How an order is paid online: by card, through the fast-payment system (SBP) or T-Pay. */
enum class AcquiringType {
    OnlineCard,
    SBP,
    TPay;

    companion object {
        /** The names the payment step of the checkout uses for the first two. */
        val Card: AcquiringType get() = OnlineCard
        val Sbp: AcquiringType get() = SBP

        /** Card first, then SBP, then T-Pay. */
        val ComparatorPaymentByExtent: Comparator<AcquiringType> = compareBy { it.ordinal }
    }
}

/** A bank of the fast-payment system (the gateway's bank list). */
typealias SbpBank = api.models.SbpBank

/**
 * The state of a card or SBP payment by the code the payment status carries: 0 new (not paid
 * yet), 8 checking (3-D Secure or the bank), 1 authorised, 3 paid (SbpPaymentFragment's success
 * code), 2 declined, 5 refunded, 6 expired.
 */
enum class CardCheckStatus(val code: Int) {
    Checking2(0),
    Checking(8),
    Valid(1),
    Captured(3),
    Declined(2),
    Refunded(5),
    Expired(6);

    companion object {
        fun fromCode(code: Int): CardCheckStatus? = entries.firstOrNull { it.code == code }
    }
}

/** A coupon applied to a quote: its code and the discount. */
data class Coupon(val code: String, val amount: Int)

/** The signed-in customer's contacts, with which the checkout's contact form is filled. */
data class Customer2(val email: String?, val phone: String?)

/** The payment type of a quote under the name the payment step compares it by. */
typealias PaymentMethod = ChipDisplayMode

/** A tourist's sex as the documents and the checkout's group rules read it. */
enum class Sex {
    Male,
    Female,
}
