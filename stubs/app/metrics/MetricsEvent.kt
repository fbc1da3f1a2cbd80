// Stand-in for the RuStore metrics SDK (see stubs/ru/rustore/sdk/metrics): one metrics event, its name, its data and
// when it happened (milliseconds since the epoch).
package app.metrics

class MetricsEvent(val name: String, val data: Map<String, String>, val time: Long)
