package coroutines

/** The dispatcher holder (registered once, app.config2.ServiceHolder) under the name the search database definition resolves it by. */
typealias AppDispatchers = app.config2.ServiceHolder
