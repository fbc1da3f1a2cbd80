package app.serialization

import kotlinx.serialization.KSerializer

/** A serializer, as the wiring's no-op blocks (LambdaDispatcher 7) take it. */
typealias JsonConverter<T> = KSerializer<T>
