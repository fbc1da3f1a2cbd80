package ancillary

/** The direction of a flight: there or back. */
enum class Direction {
    There,
    Back,
}

/** The direction of a flight, under the name the flight infos (Specified, Unspecified) give it. */
typealias AppState = Direction
