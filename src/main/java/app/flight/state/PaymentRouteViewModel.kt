/*
 * Turns route-selection and tap events into FlightState updates and one-off events for a flight
 * payment screen. SearchRouteParams has to arrive first. It stores the active route and charter
 * index in two mutable fields, and builds the there and back summaries. Later events read those
 * fields to fill bottom sheets or tariff arguments, and do nothing while the stored route is not a
 * PaymentRoute. buildLegState gives full detail for a PaymentRoute and partial detail for an
 * UnspecifiedRoute, and mergeSummaries reduces luggage across legs to the smallest allowance.
 */
package app.flight.state

import ancillary.Direction
import ancillary.FlightLegInfo
import ancillary.FullFlightInfo
import ancillary.PartialFlightInfo
import ancillary.SimpleFlightInfo
import app.core2.StateViewModel
import app.model.ext.InclusionType
import app.model.ext.TariffArgs
import app.travel.model.ExtraLuggage
import app.travel.model.FlightClass
import app.travel.model.FlightType
import app.travel.model.KLuggage
import app.travel.model.LegStatus
import app.travel.model.PaymentRoute
import app.travel.model.Route
import app.travel.model.UnspecifiedRoute
import event.ViewEvent
import flightinfo.LegInfo
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

class PaymentRouteViewModel : StateViewModel<FlightState>(FlightState()) {

    internal fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is SearchRouteParams -> {
                val thereRoute = viewEvent.thereRoute
                // The back route replaces the there route unless a one-way ticket is chosen
                val activeRoute: Route = viewEvent.backRoute.takeIf { it != null && !viewEvent.oneWayTicket } ?: thereRoute
                // The stored route is what every later leg and tariff event reads. Until this
                // branch runs it stays null, so those events change nothing.
                selectedRoute = activeRoute
                selectedRouteIndex = viewEvent.selectedCharterRouteIndex
                // Both summaries come from the same active route, each taking its own direction's
                // legs. A direction the route lacks yields a summary whose fields are null or
                // empty.
                val thereFlight = activeRoute.buildLegState(Direction.There, viewEvent.thereRouteExtraDiscount)
                val backFlight = activeRoute.buildLegState(Direction.Back, viewEvent.backRouteExtraDiscount)
                // The toast type is set only when the payment system id is 11. It is Unspecified
                // when a return route applies and Specified otherwise. Any other id gives null,
                // which hides the toast.
                val biblioGlobusToastType = if (viewEvent.selectedPaymentSystem.id == 11) {
                    if (viewEvent.backRoute != null && !viewEvent.oneWayTicket) SearchState.Unspecified else SearchState.Specified
                } else null
                setState(state.value.copy(thereFlight = thereFlight, backFlight = backFlight, biblioGlobusToastType = biblioGlobusToastType))
            }

            is ThereDirection -> {
                val direction = viewEvent.direction
                when (val route = selectedRoute) {
                    is PaymentRoute -> {
                        val targetDirection = if (direction == Direction.There) route.there else route.back
                        // A leg counts as a baggage change only when it has a connection and its
                        // luggage or hand luggage differs from the previous leg. The first leg has
                        // no previous leg, so if it has a connection and non-null luggage, the
                        // comparison with null makes it true.
                        val allLegs = targetDirection?.legs?.mapIndexed { index, leg ->
                            val prevLeg = targetDirection.legs.getOrNull(index - 1)
                            val isBaggageChanged = leg.connection
                                ?.let { leg.luggage != prevLeg?.luggage || leg.handLuggage != prevLeg?.handLuggage }
                                ?: false
                            FlightLegInfo(
                                flightLegId = leg.id, iconUrl = leg.airline, departureProvider = leg.airportDeparture,
                                arrivalProvider = leg.airportArrival, flightType = leg.flightType, flightClass = leg.flightClass,
                                flightNumber = leg.flightNumber, departureTime = leg.departureDateTime, arrivalTime = leg.arrivalDateTime,
                                totalTime = leg.duration, baggage = leg.luggage, handBaggage = leg.handLuggage,
                                connection = leg.connection, isBaggageChanged = isBaggageChanged
                            )
                        }?.toPersistentList() ?: persistentListOf()
                        // A missing direction still opens the sheet, with an empty list.
                        setState(state.value.copy(bottomSheet = OutboundLegs(allLegs)))
                    }
                    else -> {}
                }
            }

            is BackDirection -> {
                val direction = viewEvent.direction
                when (val route = selectedRoute) {
                    is PaymentRoute -> {
                        val targetDirection = if (direction == Direction.There) route.there else route.back
                        // Only four identifying fields are kept, with one entry per leg and
                        // repeats included.
                        val uniqueLegs = targetDirection?.legs?.map {
                            SimpleFlightInfo(
                                airline = it.airline, flightType = it.flightType,
                                flightClass = it.flightClass, flightNumber = it.flightNumber
                            )
                        }?.toPersistentList() ?: persistentListOf()
                        setState(state.value.copy(bottomSheet = InboundLegs(uniqueLegs)))
                    }
                    else -> {}
                }
            }

            is WifiDescription -> {
                // The sheet is opened without reading any data from the event.
                setState(state.value.copy(bottomSheet = BeachLineSelection))
            }

            is OwnRoomType -> {
                val airArrival = viewEvent.airArrival
                setState(state.value.copy(bottomSheet = AirArrivalPointSelection(airArrival)))
            }

            is DirectionStep -> {
                val direction = viewEvent.direction
                // Returns silently unless a PaymentRoute was stored by SearchRouteParams.
                val route = selectedRoute as? PaymentRoute ?: return
                val legsSource = if (direction == Direction.There) route.there else route.back
                val legs = legsSource?.legs.orEmpty()
                // A direction with no legs sends no tariff event.
                val meta = legs.firstOrNull() ?: return
                // Luggage from every leg is merged, so the tariff shows the tightest allowance.
                // With no luggage on any leg the result is null, giving null counts and an Unknown
                // kind.
                val allLuggage = legs.mapNotNull { it.luggage }.mergeSummaries()
                val allHandLuggage = legs.mapNotNull { it.handLuggage }.mergeSummaries()
                // The tariff name, class and refund or change flags come from the first leg only.
                // The discount price field is filled with the stored charter route index.
                val tariffArgs = TariffArgs(
                    tariffName = meta.tariffName,
                    isBusiness = meta.flightClass == FlightClass.Business,
                    baggageCount = allLuggage?.place, baggageWeight = allLuggage?.weight, baggageKind = allLuggage.toStatusKind(),
                    baggageSize = allHandLuggage?.dimensions, handBaggageCount = allHandLuggage?.place,
                    handBaggageWeight = allHandLuggage?.weight, handBaggageKind = allHandLuggage.toStatusKind(),
                    isRefundable = meta.isRefundable, isRefundFree = meta.isRefundFree,
                    isLoyaltyCard = meta.isChangeable, isLoyaltyCardFree = meta.isChangeFree,
                    discountPrice = selectedRouteIndex
                )
                // Sent as a one-off event, so FlightState is left unchanged.
                sendEvent(ShowTariffInfo(tariffArgs))
            }

            is DismissToast -> {
                setState(state.value.copy(biblioGlobusToastType = null))
            }

            is DismissBottomSheet -> {
                setState(state.value.copy(bottomSheet = null))
            }
        }
    }

    /**
     * Holds 0 until SearchRouteParams supplies an index.
     */
    private var selectedRouteIndex: Int = 0

    private var selectedRoute: Route? = null

    private companion object {
        /**
         * Returns FullFlightInfo for a PaymentRoute, PartialFlightInfo for an UnspecifiedRoute and
         * null for any other Route. Departure fields come from the first leg and arrival fields
         * from the last.
         */
        private fun Route.buildLegState(direction: Direction, extraLuggage: ExtraLuggage?): LegInfo? {
            if (this is PaymentRoute) {
                val legs = if (direction == Direction.There) there else back
                val first = legs?.legs?.firstOrNull()
                val last = legs?.legs?.lastOrNull()

                return FullFlightInfo(
                    direction = direction,
                    departureProvider = first?.airportDeparture,
                    arrivalProvider = last?.airportArrival,
                    departureTime = first?.departureDateTime,
                    arrivalTime = last?.arrivalDateTime,
                    totalTime = legs?.duration,
                    connectionsCount = legs?.legs?.count { it.connection != null } ?: 0,
                    flightNumber = legs?.legs?.mapNotNull { it.flightNumber }?.distinct()?.toPersistentList() ?: persistentListOf(),
                    baggage = legs?.legs?.mapNotNull { it.luggage }.orEmpty().mergeSummaries(),
                    handBaggage = legs?.legs?.mapNotNull { it.handLuggage }.orEmpty().mergeSummaries(),
                    flightType = legs?.legs?.map { it.flightType }?.toSet()?.let { types ->
                        if (types.size > 1) FlightType.Mixed else types.firstOrNull() ?: FlightType.Unknown
                    } ?: FlightType.Unknown,
                    extraLuggage = extraLuggage?.let { ExtraLuggage.withPrice(it, it.price * it.place) },
                    flightClass = first?.flightClass,
                    tariffName = first?.tariffName,
                    isRefundable = first?.isRefundable,
                    isRefundFree = first?.isRefundFree,
                    isLoyaltyCard = first?.isChangeable,
                    isLoyaltyCardFree = first?.isChangeFree,
                    airlines = legs?.legs?.mapNotNull { it.airline }?.toPersistentList() ?: persistentListOf()
                )
            }

            if (this is UnspecifiedRoute) {
                val legs = if (direction == Direction.There) there else back
                val airlines = legs?.airlines.orEmpty()
                // Only city-level data is available here, so dates and a direct-flight flag are
                // passed instead of per-leg detail.
                return PartialFlightInfo(
                    direction = direction,
                    // Airlines are listed only when there are one or two of them
                    iconUrls = (if (airlines.size != 1 && airlines.size != 2) emptyList() else airlines).toPersistentList(),
                    departureProvider = legs?.departureCity,
                    arrivalProvider = legs?.arrivalCity,
                    departureTime = legs?.departureTime,
                    arrivalTime = legs?.arrivalTime,
                    departureDate = legs?.departureDate,
                    arrivalDate = legs?.arrivalDate,
                    isDirectFlight = legs?.directFlight,
                    baggage = legs?.luggage,
                    handBaggage = legs?.handLuggage,
                    extraLuggage = extraLuggage?.let { ExtraLuggage.withPrice(it, it.price * it.place) }
                )
            }

            return null
        }

        /**
         * Null luggage, or any status other than the two matched ones, maps to Unknown.
         */
        private fun KLuggage?.toStatusKind(): InclusionType {
            return when (this?.status) {
                LegStatus.Included -> InclusionType.Included
                LegStatus.NotIncluded -> InclusionType.NotIncluded
                else -> InclusionType.Unknown
            }
        }

        /**
         * The fold is seeded with the first element, which is then merged with itself, and an
         * empty list gives null. Place and weight take the minimum: merging place 2 and 23 kg with
         * place 1 and 10 kg gives place 1 and 10 kg. Status takes the value with the lowest
         * priority. Dimensions keep the earliest non-null value.
         */
        private fun List<KLuggage>.mergeSummaries(): KLuggage? {
            return this.fold(this.firstOrNull()) { acc, item -> acc?.let {
                KLuggage(
                    place = minOf(item.place, it.place),
                    weight = minOf(item.weight, it.weight),
                    status = listOf(item.status, it.status).minBy { s -> s.priority },
                    dimensions = it.dimensions ?: item.dimensions
                )
            } }
        }
    }
}
