package payload

/** What an event carries (see events.EventPayload). */
typealias EventPayload = events.EventPayload
