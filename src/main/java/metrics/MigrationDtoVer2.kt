/*
 * Holds the same event record as version 1, with an added Long timestamp.
 */
package metrics

data class MigrationDtoVer2(val uuid: MetricsEventUuid, val eventName: String, val eventData: Map<*, *>, val eventTimeStamp: Long)
