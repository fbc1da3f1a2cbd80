package app.pipeline

/** A Ktor client plugin hook, as the plugin builder records it with its handler. */
typealias Hook = io.ktor.client.plugins.api.ClientHook<*>
