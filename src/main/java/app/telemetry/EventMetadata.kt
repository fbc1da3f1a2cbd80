/*
 * A session id, a timestamp and extra custom key-value pairs.
 */
package app.telemetry

data class EventMetadata(val sessionId: String, val timestamp: Long, val additionalCustomKeys: Map<String, String>)
