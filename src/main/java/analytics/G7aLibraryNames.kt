package analytics

/** The time and position an analytics event of media3 refers to. */
typealias AnalyticsEventTime = androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
