package app.booking

/** The tourist form presenter, which MultiTypeWrapper kind 0 navigates for after the 3-D Secure screen. */
typealias Navigator = TouristFormPresenter2
