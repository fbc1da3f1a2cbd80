/*
 * Holds one metrics event: its id, its name and an untyped data map.
 */
package metrics

data class MigrationDtoVer1(val uuid: MetricsEventUuid, val eventName: String, val eventData: Map<*, *>)
