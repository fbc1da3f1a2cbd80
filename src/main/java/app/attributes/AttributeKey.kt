package app.attributes

/** Ktor's typed attribute key under the name the plugin builder imports. */
typealias AttributeKey<T> = io.ktor.util.AttributeKey<T>
