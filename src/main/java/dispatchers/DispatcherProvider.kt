package dispatchers

/** The coroutine dispatchers the view models run their work on. */
typealias DispatcherProvider = app.config2.ServiceHolder
