package events

/** The help sheet's events under the name FaqViewModel takes them by. */
typealias UiEvent = faq.FaqEvent
