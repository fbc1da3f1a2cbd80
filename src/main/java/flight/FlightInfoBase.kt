package flight

/**
 * The base of a direction's flight entries (ancillary.Full, ancillary.SimpleFlightInfo): R8 merged it into
 * app.logging2.AppHelpers, which ancillary.Full derives from.
 */
typealias FlightInfo = app.logging2.AppHelpers
