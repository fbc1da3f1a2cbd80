package app.flight.state

/*
 * The names PaymentRouteViewModel gives the view events and bottom sheets of this package.
 */

/** What FlightState.bottomSheet shows: the legs of a direction (OutboundLegs, InboundLegs) or a flight type (FlightTypeSelection). */
abstract class HolderState

typealias FlightSelection = HolderState

/** The bottom sheet that explains the flight types. */
val BeachLineSelection: HolderState = DefaultHolderContinuation.INSTANCE

/** The bottom sheet of one flight type. */
typealias AirArrivalPointSelection = FlightTypeSelection

/** The event that opens the flight types sheet. */
typealias WifiDescription = ModeOneSingleton

/** The event that hides the payment system's toast. */
typealias DismissToast = ModeTwoSingleton

/** The event that closes the bottom sheet. */
typealias DismissBottomSheet = ModeThreeSingleton

/** The event that opens the sheet of one flight type. */
typealias OwnRoomType = FlightTypeStep

val FlightTypeStep.airArrival
    get() = flightType

/** Which toast FlightState shows for a payment system that needs it: for a one-way (Specified) or a round trip (Unspecified). */
enum class SearchState {
    Specified,
    Unspecified,
}

/** The route there, the route back (null for none) and whether only the route there is bought. */
val SearchRouteParams.thereRoute
    get() = route

val SearchRouteParams.backRoute
    get() = returnRoute

val SearchRouteParams.oneWayTicket
    get() = oneWay

/** The extra luggage bought for the flight there and for the flight back. */
val SearchRouteParams.thereRouteExtraDiscount
    get() = departure

val SearchRouteParams.backRouteExtraDiscount
    get() = arrival

/** The payment system chosen for the tour (its id picks the toast). */
val SearchRouteParams.selectedPaymentSystem
    get() = operator

/** The index of the charter route chosen, passed on with the tariff. */
val SearchRouteParams.selectedCharterRouteIndex
    get() = passengers
