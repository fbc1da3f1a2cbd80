package app.flight.state

import app.utils.AppUtils

/**
 * Snapshot of all flight state.
 */
data class FlightState(
    val loading: Boolean,
    val thereFlight: AppUtils?,
    val backFlight: AppUtils?,
    val biblioGlobusToastType: SearchState?,
    val bottomSheet: FlightSelection?
) {
    // The CDN host is fixed, so it is written straight into the text.
    override fun toString() =
        "FlightState(loading=$loading, thereFlight=$thereFlight, backFlight=$backFlight, cdnHost=https://assets.cdn.example, biblioGlobusToastType=$biblioGlobusToastType, bottomSheet=$bottomSheet)"

}
