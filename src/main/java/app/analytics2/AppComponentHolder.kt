package app.analytics2

/** The holder of the application that AuthorizeUseCase refreshes the messenger through. */
typealias AppComponentHolder = app.intercom.IntercomBridge
