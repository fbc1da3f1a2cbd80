package app.flight.state

import flightinfo.LegInfo

/**
 * Snapshot of all flight state.
 */
data class FlightState(
    val loading: Boolean,
    val thereFlight: LegInfo?,
    val backFlight: LegInfo?,
    val biblioGlobusToastType: SearchState?,
    val bottomSheet: FlightSelection?
) {
    /** The state before any route arrives: nothing loading, no flights, no toast, no sheet. */
    constructor() : this(false, null, null, null, null)

    // The CDN host is fixed, so it is written straight into the text.
    override fun toString() =
        "FlightState(loading=$loading, thereFlight=$thereFlight, backFlight=$backFlight, cdnHost=https://assets.cdn.example, biblioGlobusToastType=$biblioGlobusToastType, bottomSheet=$bottomSheet)"

}
