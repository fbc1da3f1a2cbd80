/*
 * Wraps the PingClient passed at construction, exposed as pingRepository.
 */
package app.ping

import app.cities.PingClient

class PingStore(
    val pingRepository: PingClient
)
