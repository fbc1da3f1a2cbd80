package app.tasks.content

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/** Ktor's content-negotiation plugin under the shrunk name. */
object ContentConverter {
    val plugin = ContentNegotiation
}
