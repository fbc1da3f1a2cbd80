package app.summary

/** The year the hotel card shows: of the last renovation (hotelcard.AuthApi) or of construction (hotelcard.ClickableHolder). */
abstract class CancellationPolicy2 {
    abstract val year: Int
}
