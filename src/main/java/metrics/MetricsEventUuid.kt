/*
 * Gives metrics event ids their own type, stored as a plain String.
 */
package metrics

@JvmInline
value class MetricsEventUuid(val value: String)
