package render

/** Renders an in-app message and dispatches its events (see events.EventDispatcher). */
typealias EventRenderer = events.EventDispatcher
